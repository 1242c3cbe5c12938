/*
 * Glide target that receives a square image of size by size pixels and hands the Bitmap to a
 * callback.
 */
package app.newspapers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public final class CoverImageTarget extends CustomTarget {
  @Override
  public final void onResourceReady(Object obj, Transition transition) {
    this.callback.invoke((Bitmap) obj);
  }

  @Override
  public final void onLoadCleared(Drawable drawable) {
  }

  public CoverImageTarget(Function1 callback, int size) {
    super(size, size);
    this.callback = callback;
  }

  public final Function1<Bitmap, Unit> callback;
}

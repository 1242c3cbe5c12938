package app.newspapers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import targets.ImageTarget;

import transitions.ImageTransition;

/**
 * Hands the loaded image to the callback. onResourceReady casts to Bitmap, so use this only for
 * bitmap loads; clearing is ignored.
 */
public final class CoverImageTarget extends ImageTarget {
  @Override
  public final void onResourceReady(Object obj, ImageTransition transition) {
    this.callback.invoke((Bitmap) obj);
  }

  @Override
  public final void onLoadCleared(Drawable drawable) {
  }

  public CoverImageTarget(Function1 callback, int size) {
    super(size);
    this.callback = callback;
  }

  public final Function1<Bitmap, Unit> callback;
}

package images;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/** Image loading helpers over Glide. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Cancels any load into the view and frees what it showed. */
    public static void clear(Context context, View view) {
        Glide.with(context).clear(view);
    }

    /** clear for each of the views. */
    public static void clear(Context context, Iterable<? extends View> views) {
        for (View view : views) {
            clear(context, view);
        }
    }
}

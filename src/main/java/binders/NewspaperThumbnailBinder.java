package binders;

import android.content.Context;
import android.view.LayoutInflater;

/** Shared step: the layout inflater of a context. */
public final class NewspaperThumbnailBinder {
    private NewspaperThumbnailBinder() {
    }

    public static LayoutInflater layoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}

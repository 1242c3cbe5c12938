package app.binding;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shared step of closing a dialog from one of its views: the soft keyboard is hidden first. */
public final class NewspaperThumbnailBinder {
    private NewspaperThumbnailBinder() {
    }

    public static void onClose(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

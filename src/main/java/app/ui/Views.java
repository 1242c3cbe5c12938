package app.ui;

import android.view.View;
import android.view.ViewGroup;

/** Small helpers on views' layout parameters. */
public final class Views {
    private Views() {
    }

    /** Sets the view's top margin in pixels, when its layout parameters have margins. */
    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            if (margins.topMargin != topMargin) {
                margins.topMargin = topMargin;
                view.setLayoutParams(margins);
            }
        }
    }
}

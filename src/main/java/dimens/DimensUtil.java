package dimens;

import android.view.View;
import android.view.ViewGroup;

/** Resizes views in code. */
public final class DimensUtil {
    private DimensUtil() {
    }

    /** Gives the view a fixed height in pixels. */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}

package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the activity behind a view's context. */
public final class ContextUtils {
    private ContextUtils() {}

    /** The activity the context is or wraps; null when it wraps none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

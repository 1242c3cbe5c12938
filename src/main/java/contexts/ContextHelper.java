package contexts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the Activity behind a view's context. */
public final class ContextHelper {

    private ContextHelper() {
    }

    /** The activity the context wraps, or the context itself when there is none. */
    public static Context resolve(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }
}

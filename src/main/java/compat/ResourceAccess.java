/*
 * Forwards a context and resource id to ContextCompat through two static holders, one for
 * drawables and one for colors; every class here has a private constructor, so none is
 * instantiated.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resources read the same way on every API level. */
public final class ResourceAccess {

    private ResourceAccess() {
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable load(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class ColorLoader {
        private ColorLoader() {
        }

        public static int load(Context context, int id) {
            // The color comes back as a packed ARGB int, resolved against the context's theme
            // where the API level supports that.
            return ContextCompat.getColor(context, id);
        }
    }
}

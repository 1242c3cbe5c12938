package androidx.window.layout;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small steps shared by many of the app's classes (view lookup in bindings, sort comparisons,
 * permission checks, theme colours), kept under the name their callers use.
 */
public final class d_2 {
    private d_2() {}

    /** The first view with this id under one of the root's direct children, or null. */
    public static View N(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Compares two values for sorting; null sorts first. */
    public static <T extends Comparable<?>> int x(T a, T b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    public static boolean T(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The colour that the context's theme gives the attribute. */
    public static int y0(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}

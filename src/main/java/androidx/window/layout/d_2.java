package androidx.window.layout;

import android.app.Activity;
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

    /** The 32-bit MurmurHash3 (x86) of the first length bytes of data, with the seed. */
    public static int X(byte[] data, int length, int seed) {
        int h = seed;
        int blocks = length / 4;
        for (int i = 0; i < blocks; i++) {
            int k = (data[4 * i] & 0xff) | (data[4 * i + 1] & 0xff) << 8 | (data[4 * i + 2] & 0xff) << 16 | data[4 * i + 3] << 24;
            k *= 0xcc9e2d51;
            k = Integer.rotateLeft(k, 15) * 0x1b873593;
            h ^= k;
            h = Integer.rotateLeft(h, 13) * 5 + 0xe6546b64;
        }
        int k = 0;
        switch (length & 3) {
            case 3:
                k ^= (data[4 * blocks + 2] & 0xff) << 16;
            case 2:
                k ^= (data[4 * blocks + 1] & 0xff) << 8;
            case 1:
                k ^= data[4 * blocks] & 0xff;
                k *= 0xcc9e2d51;
                h ^= Integer.rotateLeft(k, 15) * 0x1b873593;
        }
        h ^= length;
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        return h ^ h >>> 16;
    }

    /** Whether the user should first be told why fine location is asked for (asked and refused before). */
    public static boolean b0(Activity activity) {
        return activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
    }

    /** Asks the user for the permission (answer in onRequestPermissionsResult, request code 1); true when asked. */
    public static boolean n(Activity activity, String permission) {
        activity.requestPermissions(new String[] {permission}, 1);
        return true;
    }

    /** The colour that the context's theme gives the attribute. */
    public static int y0(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}

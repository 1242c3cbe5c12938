package android.support.v4.media;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflation, string and preference steps shared by many of the app's classes, kept under the name
 * their callers use.
 */
public final class c_2 {
    private c_2() {}

    public static View a(ViewGroup context, int layoutId, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context.getContext()).inflate(layoutId, parent, attach);
    }

    public static String e(String first, String second, String third) {
        return first + second + third;
    }

    public static void g(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

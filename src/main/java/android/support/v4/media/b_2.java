package android.support.v4.media;

/**
 * String and arithmetic steps shared by many of the app's classes (toString builders, messages,
 * colour blending), kept under the name their callers use.
 */
public final class b_2 {
    private b_2() {}

    /** A value from start to end at the given fraction. */
    public static float a(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }

    public static String b(String prefix, Object value) {
        return prefix + value;
    }

    public static String d(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Formats with the first count arguments; message names the call it stands for. */
    public static String e(Object[] args, int count, String format, String message) {
        return String.format(format, java.util.Arrays.copyOf(args, count));
    }

    public static StringBuilder f(String start) {
        return new StringBuilder(start);
    }
}

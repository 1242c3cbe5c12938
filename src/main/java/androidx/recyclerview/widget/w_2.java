package androidx.recyclerview.widget;

/** A toString step of the app's value classes, kept under the name their callers use. */
public final class w_2 {
    private w_2() {}

    public static String b(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}

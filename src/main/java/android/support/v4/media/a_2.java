package android.support.v4.media;

/** hashCode and toString steps of the app's value classes, kept under the name their callers use. */
public final class a_2 {
    private a_2() {}

    /** One hashCode step: the value's hash added to the result so far, times the multiplier. */
    public static int b(Object value, int result, int multiplier) {
        return (result + value.hashCode()) * multiplier;
    }

    public static String g(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Hands a Single's outcome to the main thread (the loads' shared compose step). */
    @SuppressWarnings("rawtypes")
    public static final io.reactivex.SingleTransformer b = upstream -> upstream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
}

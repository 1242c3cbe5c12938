// Stand-in for Firebase components (com.google.firebase:firebase-components) under its shrunk name.
package n9;

/**
 * Firebase's OptionalProvider: b is the provider once one has been given (p_2.a until then), and a
 * the handler waiting for it.
 */
public final class q<T> implements la.b_2 {
    /** The value handed to handlers that need no action. */
    public static final int c = 0;

    public la.a_2.a_3 a;
    public volatile la.b_2 b;

    @Override
    public Object get() {
        return b.get();
    }
}

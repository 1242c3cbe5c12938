// Stand-in for Firebase components (com.google.firebase:firebase-components) under its shrunk name.
package n9;

/** The providers OptionalProvider starts from: a holds nothing yet. */
public final class p_2 {
    /** The empty provider: gives null until a real one is provided. */
    public static final la.b_2 a = () -> null;

    private p_2() {
    }
}

// Stand-in for Firebase components (com.google.firebase:firebase-components) under its shrunk name.
package n9;

/** Component: f is its factory. */
public final class b_2 {
    public e f;
}

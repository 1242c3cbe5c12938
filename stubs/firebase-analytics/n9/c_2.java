// Stand-in for Firebase components (com.google.firebase:firebase-components) under its shrunk name.
package n9;

/** ComponentContainer: what a component's factory gets its dependencies from. */
public interface c_2 {
}

// Stand-in for Firebase components (com.google.firebase:firebase-components) under its shrunk name.
package la;

/** A value supplied on demand (Firebase's Provider). */
public interface b_2 {
    Object get();
}

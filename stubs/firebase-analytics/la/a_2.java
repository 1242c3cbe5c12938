// Stand-in for Firebase components (com.google.firebase:firebase-components) under its shrunk name.
package la;

/** A component that becomes available later (Firebase's Deferred); a handler (a_3) hears when it does. */
public interface a_2 {
    interface a_3 {
        void k(b_2 provider);
    }
}

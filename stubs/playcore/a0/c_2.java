// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package a0;

/** The type of the component builder's unused constructor argument (always null). */
public final class c_2 {
    private c_2() {
    }
}

// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package q8;

/** InstallStateUpdatedListener: hears install-state changes (an InstallState). */
public interface a_2 {
    void a(Object state);
}

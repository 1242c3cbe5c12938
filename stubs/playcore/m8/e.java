// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package m8;

/** The app-update component: b provides the AppUpdateManager (zza). */
public final class e {
    public final ManagerProvider b;

    public e(i_2 contextModule) {
        b = new ManagerProvider();
    }

    /** Provider of the component's AppUpdateManager. */
    public static final class ManagerProvider {
        private final b_2 manager = new b_2();

        public Object zza() {
            return manager;
        }
    }
}

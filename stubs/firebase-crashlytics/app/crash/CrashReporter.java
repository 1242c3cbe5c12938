// Stand-in for the core of Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no
// registry serves: the members that its crash-marker check (app.crash.CrashMarkerCheck) reads.
package app.crash;

public class CrashReporter {
    public final CrashStateManager stateManager;

    public CrashReporter(CrashStateManager stateManager) {
        this.stateManager = stateManager;
    }
}

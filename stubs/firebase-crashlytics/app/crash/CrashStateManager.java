// Stand-in for the crash state of Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which
// no registry serves: the crash marker file, the last session's crash state and the registry of the
// sessions that native crash data was kept for (none here).
package app.crash;

import java.io.File;

public class CrashStateManager {
    public final CrashMarker crashMarker;
    public final Registry registry = new Registry();

    public CrashStateManager(File markerFile) {
        this.crashMarker = new CrashMarker(markerFile);
    }

    /** The session whose crash the native component recorded: none. */
    public String getCrashState() {
        return null;
    }

    public static class CrashMarker {
        private final File markerFile;

        public CrashMarker(File markerFile) {
            this.markerFile = markerFile;
        }

        public File getMarkerFile() {
            return markerFile;
        }
    }

    public static class Registry {
        public boolean isKnown(String session) {
            return false;
        }
    }
}

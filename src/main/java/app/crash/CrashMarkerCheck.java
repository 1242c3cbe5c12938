/*
 * Decides, when called, whether the previous run ended in a crash. A crash marker file on disk
 * counts as a crash and is deleted, so a later call no longer finds it. Without the marker, a
 * stored crash state that the registry knows also counts, while a null or unknown state does not.
 */
package app.crash;

import java.util.concurrent.Callable;

import app.util.AppUtils;

public final class CrashMarkerCheck implements Callable<Boolean> {
    public final CrashReporter owner;

    @Override // java.util.concurrent.Callable
    public final Boolean call() throws Exception {
        CrashStateManager stateManager = this.owner.stateManager;
        boolean markerExists = stateManager.crashMarker.getMarkerFile().exists();
        boolean crashed = true;
        if (!markerExists) {
            String crashState = stateManager.getCrashState();
            if (crashState == null || !stateManager.registry.isKnown(crashState)) {
                crashed = false;
            }
        } else {
            AppUtils.instance.logVerbose("Found previous crash marker.");
            stateManager.crashMarker.getMarkerFile().delete();
        }
        return Boolean.valueOf(crashed);
    }

    public CrashMarkerCheck(CrashReporter crashReporter) {
        this.owner = crashReporter;
    }
}

// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package com.google.android.play.core.install;

/** An install-state change of an update download. */
public class InstallState {
    private final int installStatus;
    private final int installErrorCode;

    public InstallState(int installStatus, int installErrorCode) {
        this.installStatus = installStatus;
        this.installErrorCode = installErrorCode;
    }

    /** installErrorCode */
    public int b() {
        return installErrorCode;
    }

    /** installStatus */
    public int c() {
        return installStatus;
    }
}

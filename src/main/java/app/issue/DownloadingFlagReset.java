/*
 * Reactive action that clears the static refreshing flag on the library manager; all callers share
 * one instance.
 */
package app.issue;

import io.reactivex.functions.Action;

public final class DownloadingFlagReset implements Action {
    public static final DownloadingFlagReset INSTANCE = new DownloadingFlagReset();

    @Override
    public final void run() {
        LibraryManager.refreshing = false;
    }
}

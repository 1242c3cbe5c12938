package app.issue;

import callbacks.Operation;

/**
 * Shared operation that clears the static LibraryManager.refreshing flag when run.
 */
public final class DownloadingFlagReset implements Operation {
    public static final DownloadingFlagReset INSTANCE = new DownloadingFlagReset();

    @Override
    public final void run() {
        LibraryManager.refreshing = false;
    }
}

/*
 * Background task that deletes the item cache of its downloader's item through the app's item
 * cache, and logs any failure instead of letting it escape the runner.
 */
package app.issue;

import app.core.TaskRunner;

public final class CacheDeleteRunnable extends TaskRunner.ExecutableTask
{
    public final LibraryItemDownloader item;

    @Override
    public final void run() {
        try {
            app.di.AppComponent3.getInstance().getItemCache().deleteCache(this.item.item);
        }
        catch (Throwable t) {
            timber.log.Timber.e(t);
        }
    }

    public CacheDeleteRunnable(final LibraryItemDownloader item) {
        this.item = item;
    }
}

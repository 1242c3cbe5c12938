/*
 * Download task for the item's layout file, with flag 8, cacheable, priority 10 and progress
 * weight 1.
 */
package app.issue;

import java.io.File;

import app.core.TaskRunner;

public final class ExpungeFileTask extends LibraryItemDownloader.DownloadTask
{
    public final LibraryItemDownloader owner;

    @Override
    public final File getFile() {
        return this.owner.item.getLayoutFile();
    }

    @Override
    public final void onPrepare() {
        final LibraryItemDownloader downloader = this.owner;
        downloader.item.status.set(downloader.getFlags() | 0x400);
        downloader.item.updateState();
        TaskRunner.shared.submit(new CacheDeleteRunnable(downloader));
    }

    public ExpungeFileTask(final LibraryItemDownloader owner) {
        owner.super(8, true, 10, 1);
        this.owner = owner;
    }
}

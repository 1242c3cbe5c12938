/*
 * Download task for the item's small pages file, with flag 2048, cacheable, priority 5 and a
 * progress weight of 2 in getProgress.
 */
package app.issue;

import java.io.File;

public final class PagesFileTask extends LibraryItemDownloader.DownloadTask
{
    public final LibraryItemDownloader owner;

    @Override
    public final File getFile() {
        return this.owner.item.getSmallPagesFile();
    }

    public PagesFileTask(final LibraryItemDownloader owner) {
        owner.super(2048, true, 5, 2);
        this.owner = owner;
    }
}

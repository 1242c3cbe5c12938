/*
 * Download task for the item's pages file; the base constructor gives it flag 16, cacheable,
 * priority 5 and a progress weight of 34.
 */
package app.issue;

import java.io.File;

public final class ContentFileTask extends LibraryItemDownloader.DownloadTask
{
    public final LibraryItemDownloader owner;

    @Override
    public final File getFile() {
        return this.owner.item.getPagesFile();
    }

    public ContentFileTask(final LibraryItemDownloader owner) {
        owner.super(16, true, 5, 34);
        this.owner = owner;
    }
}

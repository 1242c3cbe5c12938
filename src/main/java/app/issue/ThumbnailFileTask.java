/*
 * Download task for the item's zooms file, with flag 32, cacheable, priority 1 and a progress
 * weight of 60.
 */
package app.issue;

import java.io.File;

public final class ThumbnailFileTask extends LibraryItemDownloader.DownloadTask
{
    public final LibraryItemDownloader owner;

    @Override
    public final File getFile() {
        return this.owner.item.getZoomsFile();
    }

    public ThumbnailFileTask(final LibraryItemDownloader owner) {
        owner.super(32, true, 1, 60);
        this.owner = owner;
    }
}

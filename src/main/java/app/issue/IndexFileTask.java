/*
 * Download task for the item's index file; its flag 512 (0x200) is one of the bits deleteFiles
 * clears when it removes that file; cacheable, priority 5, weight 3.
 */
package app.issue;

import java.io.File;

public final class IndexFileTask extends LibraryItemDownloader.DownloadTask
{
    public final LibraryItemDownloader owner;

    @Override
    public final File getFile() {
        return this.owner.item.getIndexFile();
    }

    public IndexFileTask(final LibraryItemDownloader owner) {
        owner.super(512, true, 5, 3);
        this.owner = owner;
    }
}

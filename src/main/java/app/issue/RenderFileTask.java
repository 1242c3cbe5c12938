/*
 * Download task for the item's PDF file, with flag 128, not cacheable, priority 1 and progress
 * weight 60.
 */
package app.issue;

import java.io.File;

import app.core.TaskRunner;

public final class RenderFileTask extends LibraryItemDownloader.DownloadTask
{
    public final LibraryItemDownloader owner;

    @Override
    public final File getFile() {
        return this.owner.item.getPdfFile();
    }

    @Override
    public final void onPrepare() {
        this.owner.item.deletePartialMagazine();
        final LibraryItemDownloader downloader = this.owner;
        if (!downloader.item.hasAdvertisement() && downloader.renderRequest.get() == null) {
            final ThumbnailRenderRunnable task = new ThumbnailRenderRunnable(downloader);
            if (downloader.renderRequest.compareAndSet(null, task)) {
                TaskRunner.shared.submit(task);
            }
        }
    }

    public RenderFileTask(final LibraryItemDownloader owner) {
        owner.super(128, false, 1, 60);
        this.owner = owner;
    }
}

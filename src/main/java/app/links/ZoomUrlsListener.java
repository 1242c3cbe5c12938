/*
 * End-text SAX listener: each time an element it listens to closes, that element's text is
 * appended to the downloader's thumbnail task URL list.
 */
package app.links;

import android.sax.EndTextElementListener;

import app.issue.LibraryItemDownloader;

/** Adds each ZoomUrls Url to the zooms download's URLs. */
public final class ZoomUrlsListener implements EndTextElementListener {
    public final LibraryItemDownloader downloader;

    /**
     * The kind argument is neither stored nor used.
     */
    public ZoomUrlsListener(LibraryItemDownloader downloader, int kind) {
        this.downloader = downloader;
    }

    @Override
    public void end(String text) {
        downloader.thumbnailTask.urls.add(text);
    }
}

package app.links;

import android.sax.EndTextElementListener;

import app.issue.LibraryItemDownloader;

/** Adds each ZoomUrls Url to the zooms download's URLs. */
public final class ZoomUrlsListener implements EndTextElementListener {
    public final LibraryItemDownloader downloader;
    public final int kind;

    public ZoomUrlsListener(LibraryItemDownloader downloader, int kind) {
        this.downloader = downloader;
        this.kind = kind;
    }

    @Override
    public void end(String text) {
        downloader.thumbnailTask.urls.add(text);
    }
}

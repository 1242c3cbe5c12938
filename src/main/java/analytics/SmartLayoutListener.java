package analytics;

import android.sax.EndTextElementListener;

import app.issue.LibraryItemDownloader;

/** Adds each SmartLayoutUrls Url to the layout download's URLs. */
public final class SmartLayoutListener implements EndTextElementListener {
    public final LibraryItemDownloader downloader;
    public final int kind;

    public SmartLayoutListener(LibraryItemDownloader downloader, int kind) {
        this.downloader = downloader;
        this.kind = kind;
    }

    @Override
    public void end(String text) {
        downloader.expungeTask.urls.add(text);
    }
}

/*
 * A SAX end-of-text listener that adds each element's full text to the URL list of the
 * downloader's expungeTask.
 */
package analytics;

import android.sax.EndTextElementListener;

import app.issue.LibraryItemDownloader;

/** Adds each SmartLayoutUrls Url to the layout download's URLs. */
public final class SmartLayoutListener implements EndTextElementListener {
    public final LibraryItemDownloader downloader;

    public SmartLayoutListener(LibraryItemDownloader downloader, int kind) {
        this.downloader = downloader;
    }

    @Override
    public void end(String text) {
        // The text is added as delivered, with no trimming or check.
        downloader.expungeTask.urls.add(text);
    }
}

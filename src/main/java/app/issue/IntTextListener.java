/*
 * SAX end-of-text handler: kind 0 appends the text to the thumbnailTask URLs, and other kinds
 * parse it into maxPages, throwing NumberFormatException on non-integer text.
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class IntTextListener implements EndTextElementListener {
	
	public final int kind;
	public final LibraryItemDownloader downloader;

	public IntTextListener(LibraryItemDownloader downloader, int kind) {
		this.kind = kind;
		this.downloader = downloader;
	}

	@Override
	public final void end(String str) {
		switch (kind) {
		case 0:
			downloader.thumbnailTask.urls.add(str);
			break;
		default:
			downloader.item.maxPages = Integer.parseInt(str);
		}
	}
}

/*
 * SAX end-of-text handler: kind 0 appends the element text to the downloader's indexTask URLs, and
 * any other kind stores it as the item's issueId.
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class IdTextListener implements EndTextElementListener {
	
	public final int kind;
	public final LibraryItemDownloader downloader;

	public IdTextListener(LibraryItemDownloader downloader, int kind) {
		this.kind = kind;
		this.downloader = downloader;
	}

	@Override
	public final void end(String str) {
		switch (kind) {
		case 0:
			downloader.indexTask.urls.add(str);
			break;
		default:
			downloader.item.issueId = str;
		}
	}
}

/*
 * SAX end-of-text handler: kind 0 stores the element text as the item's issueLanguage, and any
 * other kind appends it to the downloader's pagesTask URL list.
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class FieldTextListener implements EndTextElementListener {
	
	public final int kind;
	public final LibraryItemDownloader downloader;

	public FieldTextListener(LibraryItemDownloader downloader, int kind) {
		this.kind = kind;
		this.downloader = downloader;
	}

	@Override
	public final void end(String str) {
		switch (kind) {
		case 0:
			downloader.item.issueLanguage = str;
			break;
		default:
			downloader.pagesTask.urls.add(str);
		}
	}
}

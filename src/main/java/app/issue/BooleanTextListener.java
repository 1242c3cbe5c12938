/*
 * SAX end-of-text handler. Kind 0 appends the element text to the downloader's cacheTask URLs. Any
 * other kind sets the item's pageType: 0 for the text "true" in any case, and 1 for anything else,
 * including empty text.
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class BooleanTextListener implements EndTextElementListener {
	
	public final int kind;
	public final LibraryItemDownloader downloader;

	public BooleanTextListener(LibraryItemDownloader downloader, int kind) {
		this.kind = kind;
		this.downloader = downloader;
	}

	@Override
	public final void end(String str) {
		switch (kind) {
		case 0:
			downloader.cacheTask.urls.add(str);
			break;
		default:
			LibraryItem item = downloader.item;
			boolean preview;

			if (!Boolean.parseBoolean(str)) {
				preview = true;
			} else {
				preview = false;
			}

			item.pageType = (preview ? 1 : 0);
		}
	}
}

/*
 * SAX end-of-text handler. Kind 0 sets the item's subscribed flag only for the exact,
 * case-sensitive text "true". Other kinds reset the item's download state when the text is
 * "ActivationFailed" or "ServerError".
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class StatusTextListener implements EndTextElementListener {
	
	public final int kind;
	public final LibraryItemDownloader downloader;

	public StatusTextListener(LibraryItemDownloader downloader, int kind) {
		this.kind = kind;
		this.downloader = downloader;
	}

	@Override
	public final void end(String str) {
		switch (kind) {
		case 0:
			downloader.item.subscribed = "true".equals(str);
			break;
		default:
			LibraryItemDownloader downloaderHelper = downloader;

			if ("ActivationFailed".equals(str) || "ServerError".equals(str)) {
				downloaderHelper.item.resetDownloadState();
			}
		}
	}
}

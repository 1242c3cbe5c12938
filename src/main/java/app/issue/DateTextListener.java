/*
 * SAX end-of-text handler that parses the element text as a yyyy-MM-dd date (US locale) into the
 * downloader item's issueDate, but only while the shared holder's value is null.
 */
package app.issue;

import android.sax.EndTextElementListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import logging.Logger2;
import app.core.Holder;

public final class DateTextListener implements EndTextElementListener {
	
	public final LibraryItemDownloader downloader;
	public final Holder holder;

	public DateTextListener(LibraryItemDownloader downloader, Holder holder) {
		this.downloader = downloader;
		this.holder = holder;
	}

	@Override
	public final void end(String str) {
		LibraryItemDownloader downloaderHelper = downloader;
		Holder value = holder;
		if (value.value == null) {
			try {
				LibraryItem item = downloaderHelper.item;
				SimpleDateFormat dateFormatter = new SimpleDateFormat(
						"yyyy-MM-dd", Locale.US);
				// Text that doesn't match the pattern leaves issueDate unchanged; the
				// ParseException is only logged.
				item.issueDate = dateFormatter.parse(str);
			} catch (ParseException pe) {
				Logger2.error(pe);
			}
		}
	}
}

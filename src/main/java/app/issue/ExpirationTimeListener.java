/*
 * SAX end-text listener for the activation response's ExpirationTime element. It parses the text
 * as a UTC timestamp that has milliseconds and a literal Z, stores it as the item's published date
 * and also puts it in the shared holder.
 */
package app.issue;

import android.sax.EndTextElementListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class ExpirationTimeListener implements EndTextElementListener {
    public final LibraryItemDownloader library;
    public final app.core.Holder holder;

    @Override
    public final void end(String body) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            library.item.publishedDate = dateFormat.parse(body);
            holder.value = library.item.publishedDate;
        } catch (ParseException e) {
            timber.log.Timber.e(e);
        }
    }

    public ExpirationTimeListener(final LibraryItemDownloader library2, final app.core.Holder holder2) {
        this.library = library2;
        this.holder = holder2;
    }
}

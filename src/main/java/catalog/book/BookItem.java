/*
 * Issue metadata for a licensed book: only the cid comes from the book, while the date is the
 * epoch (0 ms) and the description and formatted date are empty.
 */
package catalog.book;

import app.links.Issue;

import java.util.Date;
import java.util.Locale;

public final class BookItem extends Issue {
    public final LicensedBook book;

    public BookItem(final LicensedBook book) {
        this.book = book;
    }

    @Override
    public final Date getDate() {
        return new Date(0L);
    }

    @Override
    public final String getDescription() {
        return "";
    }

    @Override
    public final String getFormattedDate(final String format, final Locale locale) {
        return "";
    }

    @Override
    public final String getCid() {
        return book.getCid();
    }
}

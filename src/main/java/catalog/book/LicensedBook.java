/*
 * Wraps a book and its license as a library item, holding them both as Book and License objects
 * and as one JSON string built by Moshi from a BookWithLicense. The object constructor serialises
 * the pair; the string constructor parses it back, so each form can rebuild the other. setLicense
 * keeps the string in step when a book is present, and onRemoved deletes the book's row from the
 * books table by cid.
 */
package catalog.book;

import android.database.sqlite.SQLiteDatabase;

import app.json.MoshiConfig;

import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookWithLicense;

import app.catalog.Publication;

import app.issue.LibraryItem;

import app.di.AppComponent3;
import app.links.Issue;

import logging.Logger2;


import java.io.IOException;

public final class LicensedBook extends LibraryItem {
    public final BookItem item;
    public Book book;
    public License license;
    public final String serviceName2;
    /** The book and its license as one JSON string (BookWithLicense). */
    public String json;
    /** The stored book is only a sample. */
    public boolean sample;
    /** The hrefs of the license's publication link. */
    public final java.util.List<String> issueIds = new java.util.ArrayList<>();
    /** A LibraryChangedEvent is posted once the license is applied. */
    public boolean notifyPending;

    @Override
    public final Issue getMetadata() {
        return item;
    }

    /**
     * With a null book only the license field changes, and json keeps its earlier value.
     */
    public final void setLicense(final License license) {
        this.license = license;
        if (book != null) {
            json = MoshiConfig.licenseMoshi
                    .adapter(BookWithLicense.class)
                    .toJson(new BookWithLicense(book, this.license));
        }
    }

    public LicensedBook(final Book book, final License license) {
        this.book = book;
        this.serviceName2 = "";
        this.publicationType = Publication.PublicationType.Book;
        this.json = MoshiConfig.licenseMoshi
                .adapter(BookWithLicense.class)
                .toJson(new BookWithLicense(book, license));
        this.statusMask = 128;
        setLicense(license);
        this.item = new BookItem(this);
    }

    @Override
    public final int getIssueVersion() {
        return 0;
    }

    @Override
    public final String getCid() {
        // Yields an empty string, never null, when the book or its id is missing; getLanString and
        // getTitle follow the same rule.
        final String cid = book != null ? book.id : null;
        return cid != null ? cid : "";
    }

    @Override
    public final String getServiceName() {
        return serviceName2;
    }

    public final String getLanString() {
        final String lanString = book != null ? book.getLanString() : null;
        return lanString != null ? lanString : "";
    }

    @Override
    public final String getTitle() {
        final String title = book != null ? book.title : null;
        return title != null ? title : "";
    }

    public final String getSubtitle() {
        return "";
    }

    public final String getEdition() {
        return "";
    }

    @Override
    public final void onRemoved() {
        super.onRemoved();
        // The base removal runs first; if no database is available the row is left, and a failed
        // delete is logged at debug level instead of being thrown.
        final String cid = getCid();
        final SQLiteDatabase database = AppComponent3.getInstance().databaseHelper.getDatabase();
        if (database != null) {
            try {
                database.delete("books", "cid=?", new String[]{cid});
            } catch (final Exception ex) {
                Logger2.logTag.debug(ex);
            }
        }
    }

    @Override
    public final String getPreviewUrl() {
        // Unlike the string getters above, this returns null when there is no book.
        return book != null ? book.getPreviewUrl() : null;
    }

    /**
     * A null json, or one that decodes to null, leaves book and license null; Moshi's checked
     * IOException is rethrown unchanged through rethrow.
     */
    public LicensedBook(final String json) {
        String anObject = "";
        serviceName2 = anObject;
        this.publicationType = Publication.PublicationType.Book;
        this.json = json;
        this.statusMask = 128;
        if (json != null) {
            final BookWithLicense bookWithLicense;
            try {
                bookWithLicense = MoshiConfig.licenseMoshi.adapter(BookWithLicense.class).fromJson(json);
            } catch (final IOException ex) {
                throw rethrow(ex);
            }
            if (bookWithLicense != null) {
                book = bookWithLicense.book;
                setLicense(bookWithLicense.license);
            }
        }
        this.item = new BookItem(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(ex).
        throw (T) thrown;
    }
}

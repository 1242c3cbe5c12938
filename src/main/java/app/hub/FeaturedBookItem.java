/*
 * Wraps a book as a featured-list thumbnail cell owned by a BookListAdapter, taking its license
 * manager and books repository from that adapter. A tap goes straight to the adapter's book click
 * listener rather than to app navigation.
 */
package app.hub;

import android.content.Context;
import android.view.View;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;

import app.thumbnail.ContentItem;
import app.books.BooksRepository;
import reader.open.BookLicenseManager;

public final class FeaturedBookItem extends ContentItem {
    public final BookListAdapter adapter;
    public final Book book;
    public final BookLicenseManager licenseManager;
    public final BooksRepository booksRepository;

    public FeaturedBookItem(BookListAdapter bookListAdapter, Book book, io.reactivex.disposables.CompositeDisposable subscription, int i, int i2) {
        // The superclass gets an empty base URL and false state flags, and the width and height
        // come from the caller.
        super(book, subscription, "", i, i2, false, false, false, null, 480);
        this.adapter = bookListAdapter;
        this.book = book;
        this.licenseManager = bookListAdapter.licenseManager;
        this.booksRepository = bookListAdapter.booksRepository;
    }

    @Override
    public final void onClick(Context context, View view, boolean z) {
        // bookClickListener is read at tap time; if it is null, this call throws a
        // NullPointerException.
        this.adapter.bookClickListener.onBookClick(this.book);
    }

    @Override
    public final BooksRepository getActions() {
        return this.booksRepository;
    }

    @Override
    public final BookLicenseManager getDataSource() {
        return this.licenseManager;
    }

    /** The cell of book for the adapter, at the given size. */
    public static FeaturedBookItem create(BookListAdapter adapter, Book book, io.reactivex.disposables.CompositeDisposable subscription, int width, int height) {
        return new FeaturedBookItem(adapter, book, subscription, width, height);
    }
}

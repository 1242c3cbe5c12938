/*
 * Wraps a book as a hub thumbnail cell that takes its license manager and books repository from
 * the publication adapter that creates it. A tap puts the book into a bundle and asks the app
 * navigation to open book details through the router found for the tapped context. The superclass
 * gets an empty base URL and false state flags.
 */
package app.hub;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;

import app.actions.ArticleActions;
import app.di.AppComponent3;
import app.thumbnail.ContentItem;
import app.books.BooksRepository;
import reader.open.BookLicenseManager;

public final class BookItem extends ContentItem {
    public final Book book;
    public final BookLicenseManager licenseManager;
    public final BooksRepository booksRepository;

    public BookItem(PublicationAdapter publicationAdapter, Book book, io.reactivex.disposables.CompositeDisposable subscription, int i, int i2) {
        super(book, subscription, "", i, i2, false, false, false, null, 480);
        this.book = book;
        this.licenseManager = publicationAdapter.licenseManager;
        this.booksRepository = publicationAdapter.booksRepository;
    }

    @Override
    public final void onClick(Context context, View view, boolean z) {
        Bundle bundle = new Bundle();
        // The book is stored as a Serializable under this key, so the receiving screen has to read
        // it back under the same key.
        bundle.putSerializable("BookDetailsFragment.Book", this.book);
        AppComponent3.getInstance().getNavigation().openBookDetails(ArticleActions.Companion.getRouter(context), bundle);
    }

    @Override
    public final BooksRepository getActions() {
        return this.booksRepository;
    }

    @Override
    public final BookLicenseManager getDataSource() {
        return this.licenseManager;
    }
}

package app.books;

import app.di.AppComponent3;
import io.reactivex.Single;

/** The library's books as the server has them; a book is loaded by its id. */
public final class BookRepository {
    public final app.core2.BookRepository books;

    public BookRepository(app.core2.BookRepository books) {
        this.books = books;
    }

    public BookRepository() {
        this(new app.core2.BookRepository(AppComponent3.getInstance().getServiceCache()));
    }

    /** The book with the id; refresh is accepted for the callers' sake, every load asks the server. */
    public Single loadBook(String bookId, boolean refresh) {
        return books.getBook(bookId);
    }
}

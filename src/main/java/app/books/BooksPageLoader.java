/*
 * Wraps the repository's reactive page load as a Callable for callers that need one. call blocks
 * on the Single until it succeeds, so it belongs off the main thread. A failed load is thrown from
 * call.
 */
package app.books;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;

import java.util.concurrent.Callable;

/** Loads one page of books for the filter, blocking the calling thread until it arrives. */
public final class BooksPageLoader implements Callable<BookPagedResult> {
    public final DefaultBooksRepository repository;
    public final int count;
    public final String token;
    public final NewspaperFilter filter;

    public BooksPageLoader(DefaultBooksRepository repository, int count, String token, NewspaperFilter filter) {
        this.repository = repository;
        this.count = count;
        this.token = token;
        this.filter = filter;
    }

    @Override
    public BookPagedResult call() {
        // token is passed as loadBooks' query argument and count as its page argument; blockingGet
        // waits for the Single and rethrows its error.
        return repository.loadBooks(filter, token, count).blockingGet();
    }
}

package app.books;

import app.core.Resource;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Stores results in {@link DefaultBooksRepository}: 0 caches book availability from the first search page
 * (available when its total is above zero; a failed search arrives as null, missing metadata counts as
 * zero), 1 keeps the licensed books list.
 */
public final class BooksRepositoryConsumer implements Consumer<Object> {
    public final DefaultBooksRepository repository;
    public final int kind;

    public BooksRepositoryConsumer(DefaultBooksRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                BookPagedResult result = (BookPagedResult) value;
                boolean available = result != null && result.getMetadata() != null && result.getMetadata().totalCount > 0;
                repository.setAvailabilityResource(new Resource.Success<>(available, false));
                break;
            }
            case 1:
                repository.setBooks((List<Book>) value);
                break;
            default:
                throw new IllegalStateException("BooksRepositoryConsumer kind " + kind);
        }
    }
}

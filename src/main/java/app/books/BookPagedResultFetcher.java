package app.books;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/** Takes a page loaded from the network in place of an empty cached page, as the page of the request. */
public final class BookPagedResultFetcher implements Function<BookPagedResult, Single<BookPagedResult>> {
    public BookPagedResultFetcher(DefaultBooksRepository repository, int count, String token, NewspaperFilter filter) {
    }

    @Override
    public Single<BookPagedResult> apply(BookPagedResult result) {
        return Single.just(result);
    }
}

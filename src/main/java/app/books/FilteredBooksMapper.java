/*
 * Rx mapping step that ignores its input and returns a Single. That Single runs a BooksPageLoader
 * built from the stored repository, count, token and filter.
 */
package app.books;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import io.reactivex.functions.Function;

import io.reactivex.Single;

public final class FilteredBooksMapper implements Function {
    public final DefaultBooksRepository repository;
    public final int count;
    public final String token;
    public final NewspaperFilter newspaperFilter;

    public FilteredBooksMapper(DefaultBooksRepository repository, int count, String token, NewspaperFilter newspaperFilter) {
        this.repository = repository;
        this.count = count;
        this.token = token;
        this.newspaperFilter = newspaperFilter;
    }

    @Override
    public final Object apply(Object obj) {
        // fromCallable defers the load until subscription, so each subscriber runs the loader
        // again. An exception the loader throws is sent to the Single's error path.
        return Single.fromCallable(new BooksPageLoader(this.repository, this.count, this.token, this.newspaperFilter));
    }
}

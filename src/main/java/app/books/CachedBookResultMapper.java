/*
 * Rx mapping step that turns a cached BookPagedResult into a Single of a page. A page whose item
 * list is not empty is passed through as is. Otherwise the stored request function is called with
 * count, token and filter. Its Single is then flat-mapped through a BookPagedResultFetcher built
 * from the same repository, count, token and filter.
 */
package app.books;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;

import kotlin.jvm.functions.Function3;

import io.reactivex.functions.Function;

import io.reactivex.Single;

public final class CachedBookResultMapper implements Function {
    /**
     * Called with (count, token, filter) only when the incoming page has no items. Its return
     * value is cast to Single.
     */
    public final Function3 request;
    public final int count;
    public final String token;
    public final NewspaperFilter filter;
    public final DefaultBooksRepository repository;

    public CachedBookResultMapper(Function3 request, int count, String token, NewspaperFilter newspaperFilter, DefaultBooksRepository repository) {
        this.request = request;
        this.count = count;
        this.token = token;
        this.filter = newspaperFilter;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        Function3 request = this.request;
        NewspaperFilter newspaperFilter = this.filter;
        // getItems() must not return null here, because isEmpty() is called on it directly.
        BookPagedResult cachedResult = (BookPagedResult) obj;
        // A cached page that already holds books is used as is
        if (!cachedResult.getItems().isEmpty()) {
            return Single.just(cachedResult);
        }
        // If the request function returns anything other than a Single, the cast throws
        // ClassCastException. The same count, token and filter go to both the request and the
        // fetcher, so the two stay in step.
        return ((Single) request.invoke(Integer.valueOf(this.count), this.token, newspaperFilter)).flatMap(new BookPagedResultFetcher(this.repository, this.count, this.token, newspaperFilter));
    }
}

package app.books;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;

import app.core.Resource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Once the licensed books are known, gives the cached page for a request: the featured first page
 * cached in {@link DefaultBooksRepository} for a first featured page without a query, otherwise an
 * empty page, which makes the page load from the network.
 */
public final class LicensedBooksMapper implements Function<Object, Single<BookPagedResult>> {
    public final DefaultBooksRepository repository;
    public final int page;
    public final String query;
    public final NewspaperFilter filter;

    public LicensedBooksMapper(DefaultBooksRepository repository, int page, String query, NewspaperFilter filter) {
        this.repository = repository;
        this.page = page;
        this.query = query;
        this.filter = filter;
    }

    @Override
    public Single<BookPagedResult> apply(Object licensedBooks) {
        Resource<BookPagedResult> cached = repository.getBooksResource();
        boolean firstFeatured = page == 0 && query == null && filter.bookFilter != null
                && filter.bookFilter.section == NewspaperFilter.BookFilter.Section.FEATURED;
        if (firstFeatured && cached instanceof Resource.Success) {
            return Single.just(cached.getData());
        }
        return Single.just(new BookPagedResult());
    }
}

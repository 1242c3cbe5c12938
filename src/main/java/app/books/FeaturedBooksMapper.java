/*
 * Maps a Boolean to a Single of a featured-book page. For false it emits at once a page built from
 * nulls and the constant 7. For true it asks the repository for featured books under the stored
 * filter, with a null query and a count of 20.
 */
package app.books;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;

import io.reactivex.functions.Function;

import io.reactivex.Single;

public final class FeaturedBooksMapper implements Function {
    public final DefaultBooksRepository repository;
    public final NewspaperFilter featuredFilter;
    public final int count;

    public FeaturedBooksMapper(DefaultBooksRepository repository, NewspaperFilter newspaperFilter) {
        this.repository = repository;
        this.featuredFilter = newspaperFilter;
        this.count = 20;
    }

    @Override
    public final Object apply(Object obj) {
        NewspaperFilter newspaperFilter = this.featuredFilter;
        // A null input throws NullPointerException when booleanValue unboxes it.
        Boolean bool = (Boolean) obj;
        if (!bool.booleanValue()) {
            return Single.just(new BookPagedResult(null, null, null, 7, null));
        }
        return this.repository.getFeaturedBooks(newspaperFilter, null, this.count);
    }
}

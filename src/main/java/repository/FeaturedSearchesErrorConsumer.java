/*
 * Error callback paired with the success consumer. It replaces the view model's searchState with
 * an error resource derived from the previous state and the throwable's message, then hands that
 * new state to the same callback.
 */
package repository;

import app.catalog.SearchItem;
import app.core.Resource;

import catalog2.SearchViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** Loading the featured searches failed: the repository's items become a recoverable failure, handed on. */
public final class FeaturedSearchesErrorConsumer implements Consumer<Throwable> {
    public final SearchViewModel repository;
    public final Function1<Resource<List<SearchItem>>, ?> onItems;

    public FeaturedSearchesErrorConsumer(SearchViewModel repository, Function1<Resource<List<SearchItem>>, ?> onItems) {
        this.repository = repository;
        this.onItems = onItems;
    }

    @Override
    public void accept(Throwable error) {
        // The true argument is the recoverable flag named in the class comment. The previous
        // searchState is passed in as the base of the error.
        repository.searchState = Resource.createErrorDefaults(repository.searchState, error.getMessage(), true, null, false, 0, null);
        onItems.invoke(repository.searchState);
    }
}

/*
 * Success callback for the featured-searches load. It stores the list on the view model as a
 * successful resource, then passes that same stored value to the callback, so the callback sees
 * exactly what searchState now holds.
 */
package repository;

import app.catalog.SearchItem;
import app.core.Resource;

import catalog2.SearchViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** The featured searches arrived: the repository keeps them as its items and hands them on. */
public final class FeaturedSearchesConsumer implements Consumer<List<SearchItem>> {
    public final SearchViewModel repository;
    public final Function1<Resource<List<SearchItem>>, ?> onItems;

    public FeaturedSearchesConsumer(SearchViewModel repository, Function1<Resource<List<SearchItem>>, ?> onItems) {
        this.repository = repository;
        this.onItems = onItems;
    }

    @Override
    public void accept(List<SearchItem> items) {
        repository.searchState = new Resource.Success<>(items, false);
        onItems.invoke(repository.searchState);
    }
}

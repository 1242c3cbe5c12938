/*
 * Passes each received Resource of search items to the search view model's updateSearchItems,
 * which republishes it on searchItems; input that is not a Resource fails the cast.
 */
package app.publications;

import app.core.Resource;

public final class SearchResultsHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SearchViewModel2 viewModel;

    public SearchResultsHandler(SearchViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        viewModel.updateSearchItems((Resource) o);
        return kotlin.Unit.INSTANCE;
    }
}

package app.publications;

import app.core.Resource;

/**
 * Forwards each emitted value to updateSearchItems; a value that is not a Resource fails the cast.
 */
public final class SearchResultsHandler extends xo.k_2 implements wo.l_2 {
    public final SearchViewModel2 viewModel;

    public SearchResultsHandler(SearchViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        viewModel.updateSearchItems((Resource) o);
        return ko.m_2.a;
    }
}

/*
 * Connects the search box to the search fragment's view model. Each text change is pushed to the
 * repository relay, then either resets the search or starts article and book searches. Submit
 * flushes the article query stored while typing. Expand and collapse are ignored.
 */
package app.publications.hub;

import com.evsanor.pressreader.android.view.SearchView;

import app.publications.SearchViewModel2;
import query.SearchQuery;

public final class SearchQueryListener implements SearchView.Listener {
    public final SearchFragment fragment;

    @Override
    public void onExpand() {
    }

    @Override
    public void onCollapse() {
    }

    public SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryChanged(String query) {
        SearchViewModel2 viewModel = fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // The relay receives every query, including the empty one, before either branch runs.
        viewModel.searchRepository.textRelay.onNext(query);
        boolean hasContent = false;
        if (query.length() > 0) {
            hasContent = true;
        }
        if (!hasContent) {
            viewModel.clearSearch();
            if (viewModel.includeSuggestions) {
                viewModel.loadSuggestions();
            }
        } else {
            Boolean global = viewModel.searchEnabled;
            if (global != null) {
                viewModel.setQuery(query, global);
            }
            if (viewModel.articlesEnabled) {
                viewModel.searchArticles(query);
            }
            if (viewModel.booksEnabled) {
                viewModel.searchBooks(query);
            }
            viewModel.updateSearchParams(new SearchQuery("", "Articles"));
            // Kept so that onSubmit, or moving to the Articles tab in TabPageChangeCallback, can
            // flush it later through flushPendingArticleQuery.
            viewModel.pendingArticleQuery = query;
            // Reposting the current options value notifies observers again without changing the
            // selected section.
            viewModel.searchOptionsUpdates.postValue(viewModel.searchOptionsState.getValue());
            viewModel.pendingItems.clear();
        }
        // Both states get the same flag: false after the query is emptied, true otherwise.
        viewModel.emptyState.postValue(hasContent);
        viewModel.loadMoreState.postValue(hasContent);
    }

    @Override
    public void onSubmit() {
        SearchViewModel2 viewModel = fragment.viewModel;

        if (viewModel != null) {
            viewModel.flushPendingArticleQuery();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}

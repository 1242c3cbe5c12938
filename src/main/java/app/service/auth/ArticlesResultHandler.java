package app.service.auth;

import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import app.core.Resource;
import catalog2.SearchViewModel;
import io.reactivex.functions.Consumer;
import items.ListItem;

/**
 * Success consumer of an article search page, picked by kind. Kind 3: the next page arrived; when
 * the article state is still the loading marker set for it, the page is appended to the items
 * shown before and published as the new result, which starts the new rows at the old count.
 */
public final class ArticlesResultHandler implements Consumer<Object> {
    public final SearchViewModel viewModel;
    public final Resource marker;
    public final Collection<ListItem> items;
    public final int kind;

    public ArticlesResultHandler(SearchViewModel viewModel, Resource marker, Collection items, int kind) {
        this.viewModel = viewModel;
        this.marker = marker;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void accept(Object page) {
        switch (kind) {
            case 3: {
                MutableLiveData state = viewModel.searchResultsLiveData;
                if (state.getValue() == marker) {
                    List<ListItem> all = new ArrayList<>(items);
                    all.addAll((List<ListItem>) page);
                    state.setValue(new Resource.Success<>(
                            new ArticlesSearchResult(all, items.size(), viewModel.pendingRequest.params.getQuery()), false));
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

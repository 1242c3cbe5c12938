package app.catalog;

import app.core.Resource;
import catalog2.PublicationsSearchViewModel;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import io.reactivex.functions.Consumer;

/**
 * A failed page request of the publications search: while the results still hold the loading
 * state it started from, they become a recoverable failure with the error's message.
 */
public final class SearchErrorConsumer implements Consumer<Throwable> {
    public final PublicationsSearchViewModel search;
    public final Resource<PublicationsSearchResult> loading;

    public SearchErrorConsumer(PublicationsSearchViewModel search, Resource<PublicationsSearchResult> loading, int kind) {
        this.search = search;
        this.loading = loading;
    }

    @Override
    public void accept(Throwable error) {
        if (search.resultLiveData.getValue() == loading) {
            search.resultLiveData.setValue(Resource.failure(loading, error.getMessage(), true));
        }
    }
}

package app.results;

import app.catalog.Publication;
import app.core.Resource;
import catalog2.PublicationsSearchViewModel;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Publishes a further page of publications results, but only while the results still hold the
 * loading state this page was requested from. More pages are expected when a full page came back.
 */
public final class SearchSuccessConsumer implements Consumer<PublicationsSearchResult> {
    public final PublicationsSearchViewModel search;
    public final Resource<PublicationsSearchResult> loading;
    public final List<Publication> loaded;

    public SearchSuccessConsumer(PublicationsSearchViewModel search, Resource<PublicationsSearchResult> loading,
            List<Publication> loaded, int kind) {
        this.search = search;
        this.loading = loading;
        this.loaded = loaded;
    }

    @Override
    public void accept(PublicationsSearchResult result) {
        if (search.resultLiveData.getValue() != loading) {
            return;
        }
        List<Publication> publications = result.getNewspapers().getData();
        int added = publications == null ? 0 : publications.size() - loaded.size();
        search.resultLiveData.setValue(new Resource.Success<>(result, added >= search.pageSize));
    }
}

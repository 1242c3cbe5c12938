package app.search;

import app.catalog.Publication;
import app.core.Resource;
import app.di.AppComponent3;
import catalog2.PublicationsSearchViewModel;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import io.reactivex.functions.Function;
import kotlin.collections.EmptyList;
import remote.PublicationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one further page of publication hits to a search result: the publications already listed,
 * followed by the page's hits found in the catalogue (in their order; unknown cids are dropped).
 */
public final class SearchResultMapper implements Function<List<PublicationItem>, PublicationsSearchResult> {
    public final List<Publication> loaded;
    public final PublicationsSearchViewModel search;

    public SearchResultMapper(List<Publication> loaded, PublicationsSearchViewModel search, int kind) {
        this.loaded = loaded;
        this.search = search;
    }

    @Override
    public PublicationsSearchResult apply(List<PublicationItem> hits) {
        ArrayList<Publication> publications = new ArrayList<>(loaded);
        for (PublicationItem hit : hits) {
            Publication publication = AppComponent3.getInstance().getCatalog().findPublication(null, hit.cid);
            if (publication != null) {
                publications.add(publication);
            }
        }
        EmptyList empty = EmptyList.INSTANCE;
        return new PublicationsSearchResult(search.filter, new Resource.Success(publications, false), empty, empty, empty, null, null);
    }
}

package app.collections;

import java.util.List;

import com.evsanor.pressreader.android.core.Service;

import api.SortingOption;
import io.reactivex.Single;
import items.ListItem;
import query.SearchQuery;
import search.SearchRequest;
import sections.SearchItemId;
import source.FeedSource;

/**
 * The articles of one feed section for a service, page by page: the article search (v2/search)
 * for the section, newest first.
 */
public final class FeedSectionLoader implements FeedSource {
    private static final int PAGE_SIZE = 20;

    private final catalog2.SearchViewModel search = new catalog2.SearchViewModel(true);

    public FeedSectionLoader(Service service, SearchItemId section) {
        search.pendingRequest = new SearchRequest(new SearchQuery(section.title, "Articles"), PAGE_SIZE);
    }

    @Override
    public Single<List<ListItem>> load(int offset) {
        return search.fetchSearchResults(search.pendingRequest.params, PAGE_SIZE, offset, SortingOption.Date);
    }
}

package query;

import com.evsanor.pressreader.android.publications.model.PublicationsSearchQuery;

/** One article search asked for: the query and the page size. */
public final class SearchArticleParams {
    public final PublicationsSearchQuery query;
    public final int limit;

    public SearchArticleParams(PublicationsSearchQuery query, int limit) {
        this.query = query;
        this.limit = limit;
    }
}

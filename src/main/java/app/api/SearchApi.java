/*
 * Wraps the full-text search endpoints of the current service. Recommendations and history are
 * fetched by GET and turned into typed lists by ResponseMappers, history removal ignores the reply
 * body, and searchArticles returns the raw JSON. Each call builds its own RequestBuilder, so calls
 * share no request state.
 */
package app.api;

import android.text.TextUtils;

import app.session.ServiceProvider;

import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.util.List;

import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.Single;
import io.reactivex.Completable;
import search.SearchHistoryItem;

public final class SearchApi {
    /**
     * s is the pattern typed so far, and i is sent as rowCount to cap how many terms come back.
     */
    public static Single<List<SearchTerm>> getRecommendations(final String s, final int i) {
        final RequestBuilder requestBuilder = new RequestBuilder(ServiceProvider.getCurrentService(), "fts/GetRecommendation");
        requestBuilder.addParam("pattern", s);
        requestBuilder.addParam("rowCount", String.valueOf(i));
        return requestBuilder.get().map(ResponseMappers.toRecommendations);
    }
    
    /**
     * Clears the history for search area i. Although it removes data, it is sent as a GET, and the
     * Completable signals only success or failure.
     */
    public static Completable removeHistory(final int i) {
        final RequestBuilder requestBuilder = new RequestBuilder(ServiceProvider.getCurrentService(), "fts/RemoveHistory");
        requestBuilder.addParam("SearchArea", String.valueOf(i));
        return new CompletableFromSingle(requestBuilder.get());
    }
    
    public static Single<List<SearchHistoryItem>> getHistory(final String s, final int i, final int j) {
        final RequestBuilder requestBuilder = new RequestBuilder(ServiceProvider.getCurrentService(), "fts/GetHistory");
        // useContentProxy is always sent as "true" by this method. i selects the search area, and
        // j caps the rows.
        requestBuilder.addParam("useContentProxy", String.valueOf(true));
        requestBuilder.addParam("SearchArea", String.valueOf(i));
        requestBuilder.addParam("pattern", s);
        requestBuilder.addParam("rowCount", String.valueOf(j));
        return requestBuilder.get().map(ResponseMappers.toHistory);
    }
    
    /**
     * The older article search (the "search" command, before v2/search): the query text, i as Limit,
     * j as ContinuationToken, and the sort order sent as "Relevance" or "Date".
     */
    public static Single<com.google.gson.JsonElement> searchArticles(final query.SearchQuery params, final int i, final int j, final api.SortingOption sorting) {
        final RequestBuilder requestBuilder = new RequestBuilder(ServiceProvider.getCurrentService(), "search");
        requestBuilder.addParam("Query", params.getQuery());
        // Any sorting other than Relevance, including null, is sent as "Date".
        requestBuilder.addParam("SortOrder", sorting == api.SortingOption.Relevance ? "Relevance" : "Date");
        requestBuilder.addParam("ContinuationToken", String.valueOf(j));
        requestBuilder.addParam("Limit", String.valueOf(i));
        return requestBuilder.get();
    }

    /**
     * Holds one recommended search term as a plain string.
     */
    public static final class SearchTerm
    {
        public String value;
        
        public SearchTerm(final String value) {
            this.value = value;
        }
        
        @Override
        public final String toString() {
            // When value is null or empty, toString falls back to Object's default form of class
            // name and hash.
            if (!TextUtils.isEmpty(this.value)) {
                return this.value;
            }
            return super.toString();
        }
    }
}

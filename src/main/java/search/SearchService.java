package search;

import cache.BoundedCache;

/**
 * The publications search of the search screen; recent results are kept in a bounded cache.
 */
public final class SearchService {
    /** The order of publications search results. */
    public enum SortType {
        Relevance, Alphabet, PublishingDate
    }

    /** An issue's date as the keys of selected search results write it after the cid (yyyyMMdd). */
    public static final java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);

    public SearchService(BoundedCache cache) {
    }

    /** Publications a search page holds (the search session's page size). */
    public static final int PAGE_SIZE = 18;

    /**
     * One page of the service's publications search (catalog/search): the hits from offset on, in
     * the sort order, each naming a publication by cid. The reply is {items: [{cid}]} or the bare
     * array; the request runs on the io scheduler.
     */
    public io.reactivex.Single<java.util.List<remote.PublicationItem>> search(
            com.evsanor.pressreader.android.core.Service service, String query, int offset, SortType sort) {
        com.evsanor.pressreader.android.core.net.RequestBuilder request =
                new com.evsanor.pressreader.android.core.net.RequestBuilder(service, "catalog/search");
        request.addParam("query", query);
        request.addParam("offset", String.valueOf(offset));
        request.addParam("limit", String.valueOf(PAGE_SIZE));
        request.addParam("sort", sort.name());
        return request.get().map(reply -> {
            com.google.gson.JsonArray items = reply.isJsonArray() ? reply.getAsJsonArray()
                    : reply.getAsJsonObject().has("items") ? reply.getAsJsonObject().getAsJsonArray("items")
                    : new com.google.gson.JsonArray();
            java.util.List<remote.PublicationItem> hits = new java.util.ArrayList<>(items.size());
            for (com.google.gson.JsonElement item : items) {
                com.google.gson.JsonElement cid = item.getAsJsonObject().get("cid");
                if (cid != null && !cid.isJsonNull()) {
                    hits.add(new remote.PublicationItem(cid.getAsString()));
                }
            }
            return hits;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}

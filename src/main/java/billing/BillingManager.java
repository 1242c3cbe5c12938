package billing;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import cache.CacheLimit;
import io.reactivex.Single;

/**
 * The reading-interests search that InterestsCache pages through (this is the name its caller
 * gives it): one page of the interests whose names hold a text, from the service.
 */
public final class BillingManager {
    public final CacheLimit limit;

    public BillingManager(CacheLimit limit) {
        this.limit = limit;
    }

    /** Page page (0 first, limit.size interests a page) of the interests matching query; the reply as JSON. */
    public Single<JsonElement> load(Service service, String query, int page) {
        RequestBuilder request = new RequestBuilder(service, "v1/interests/search");
        request.addParam("query", query);
        request.addParam("offset", String.valueOf(page * limit.size));
        request.addParam("limit", String.valueOf(limit.size));
        return request.get();
    }
}

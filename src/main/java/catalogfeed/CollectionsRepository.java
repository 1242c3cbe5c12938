package catalogfeed;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import io.reactivex.Single;

/** The user's article collections on the server; latestResponse is the last reply about them. */
public class CollectionsRepository {
    public JsonElement latestResponse;

    /** Adds the article to the service's read-later collection (POST v1/collections/readlater/items). */
    public Single<JsonElement> addToCollection(Service service, String articleId) {
        RequestBuilder request = new RequestBuilder(service, "v1/collections/readlater/items");
        request.addParam("articleId", articleId);
        return request.post();
    }
}

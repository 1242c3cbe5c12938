package catalogfeed;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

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

    /** The user's collections as last listed by the server. */
    public final List<Collection> collections = new ArrayList<>();

    /** Replaces the known collections with the listed ones and keeps latest as the last reply. */
    public void mergeCollections(JsonArray listed, JsonElement latest) {
        collections.clear();
        for (JsonElement element : listed) {
            collections.add(new Collection(element.getAsJsonObject()));
        }
        latestResponse = latest;
    }
}

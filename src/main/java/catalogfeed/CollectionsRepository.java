package catalogfeed;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The user's article collections on the server; latestResponse is the last reply about them. */
public class CollectionsRepository {
    public JsonElement latestResponse;
    /** The ids of the articles in the read-later collection, as the server last listed them. */
    public final Set<String> readLaterIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * The read-later toggle of AppUtils.addToReadLater on the server: adds the article to the
     * service's read-later collection (POST v1/collections/readlater/items), or takes it out (DELETE)
     * when the collection holds it.
     */
    public Single<JsonElement> addToCollection(Service service, String articleId) {
        RequestBuilder request = new RequestBuilder(service, "v1/collections/readlater/items");
        request.addParam("articleId", articleId);
        return (readLaterIds.contains(articleId) ? request.delete() : request.post()).subscribeOn(Schedulers.io());
    }

    /** Keeps the read-later collection's ids the server answered a change with ({id, items: [article id, ...]}). */
    public void keepReadLater(JsonElement reply) {
        Set<String> ids = new HashSet<>();
        for (JsonElement id : reply.getAsJsonObject().getAsJsonArray("items")) {
            ids.add(id.getAsString());
        }
        synchronized (readLaterIds) {
            readLaterIds.clear();
            readLaterIds.addAll(ids);
        }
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

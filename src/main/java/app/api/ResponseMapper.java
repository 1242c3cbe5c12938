package app.api;

import com.evsanor.pressreader.android.publications.model.Document;
import com.evsanor.pressreader.android.publications.model.FeaturedContentRecommendedResponse;
import com.google.gson.JsonElement;
import com.squareup.moshi.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

import catalog2.FeaturedCache;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Maps a server reply, picked by kind. Kind 2: parses the JSON reply with the given Moshi adapter.
 * Kind 8: a featured content reply ({"items": [...]}); its documents are kept in FeaturedCache.documents
 * and the reply passes on unchanged. Kind 9: a recommended response becomes its featured publications.
 * Kind 10 (instance): a (publication, order records) pair becomes the publication's cid.
 */
public final class ResponseMapper implements Function<Object, Object> {
    public static final ResponseMapper instance = new ResponseMapper(null, 10);
    /** Replaces a failed look-up with an empty holder, so the request it is zipped with still decides. */
    public static final Function<Throwable, Object> ON_ERROR = error -> new app.core.Holder<>();

    public final Object target;
    public final int kind;

    public ResponseMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        switch (kind) {
            case 2:
                return ((JsonAdapter<?>) target).fromJson(value.toString());
            case 8: {
                List<Document> documents = new ArrayList<>();
                JsonAdapter<Document> adapter = MoshiSetup.moshi.adapter(Document.class);
                for (JsonElement item : ((JsonElement) value).getAsJsonObject().getAsJsonArray("items")) {
                    if ("Document".equals(json.JsonUtils.getString(item, "type"))) {
                        documents.add(adapter.fromJson(item.getAsJsonObject().get("data").toString()));
                    }
                }
                FeaturedCache.documents = documents;
                return value;
            }
            case 9:
                return Single.just(((FeaturedContentRecommendedResponse) value).getItems());
            case 10:
                return ((app.catalog.Publication) ((kotlin.Pair<?, ?>) value).getFirst()).cid;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

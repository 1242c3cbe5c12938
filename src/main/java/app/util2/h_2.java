package app.util2;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonArray;

import app.collections.RadioList;
import io.reactivex.Single;

/**
 * Shared statics of the app under their short name: e0 loads the article collections of one issue.
 */
public final class h_2 {
    private h_2() {
    }

    /** The article collections of the issue issueId (v1/collections). */
    public static Single<RadioList> e0(Service service, String issueId) {
        RequestBuilder request = new RequestBuilder(service, "v1/collections");
        request.addParam("issueId", issueId);
        return request.get().map(json -> {
            JsonArray array = json.getAsJsonArray();
            RadioList collections = new RadioList(array.size());
            for (int i = 0; i < array.size(); i++) {
                collections.add(new Collection(array.get(i).getAsJsonObject()));
            }
            return collections;
        });
    }

    /** The screen density (pixels per dp), read once from the system's display metrics. */
    public static final float m = android.content.res.Resources.getSystem().getDisplayMetrics().density;
}

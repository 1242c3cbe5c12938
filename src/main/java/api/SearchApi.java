/*
 * Builds a single GET request to the given path of a service. All ids travel in one comma-joined
 * Ids parameter, and each extra argument becomes its own query parameter.
 */
package api;

import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.Set;

import io.reactivex.Single;

/** Searches a service by item ids (regions, places) with extra query arguments. */
public final class SearchApi {
    public static Single<JsonElement> search(Service service, Set<String> ids, String path, Map<String, String> args) {
        RequestBuilder request = new RequestBuilder(service, path);
        request.addParam("Ids", TextUtils.join(",", ids));
        for (Map.Entry<String, String> arg : args.entrySet()) {
            // Arguments whose value is null are left out of the request instead of being sent.
            if (arg.getValue() != null) {
                request.addParam(arg.getKey(), arg.getValue());
            }
        }
        return request.get();
    }
}

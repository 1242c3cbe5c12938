package api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import java.util.concurrent.Callable;

/**
 * A blocking catalogue request run on a background thread, picked by kind. Kind 1: the featured
 * content of the service (catalog/v1/featured) for a FeaturedCache.
 */
public final class FeaturedContentLoader implements Callable<JsonElement> {
    public final Service service;
    public final int kind;

    public FeaturedContentLoader(Object target, Service service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public JsonElement call() {
        switch (kind) {
            case 1:
                return new RequestBuilder(service, "catalog/v1/featured").get().blockingGet();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

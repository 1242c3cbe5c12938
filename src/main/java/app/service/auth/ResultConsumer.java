package app.service.auth;

import java.util.List;

import app.core.Resource;
import catalog2.CategoriesCache;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Success step of CategoriesCache.loadResource, chosen by kind: 2 takes the (categories, query)
 * pair, stores the categories as the cache's resource and hands it to the callback; the
 * empty-catalogue list restores the resource the request began with. A load asked for meanwhile
 * runs again.
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final List emptyCatalogResponse;
    public final CategoriesCache owner;
    public final Resource resource;
    public final Function1 callback;
    public final int kind;

    public ResultConsumer(List emptyCatalogResponse, CategoriesCache owner, Resource resource, Function1 callback, int kind) {
        this.emptyCatalogResponse = emptyCatalogResponse;
        this.owner = owner;
        this.resource = resource;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2: {
                Pair result = (Pair) value;
                boolean reload = owner.pending;
                if (result.getFirst() == emptyCatalogResponse) {
                    owner.catalogResource = resource;
                } else {
                    owner.lastQuery = (String) result.getSecond();
                    owner.catalogResource = Resource.successDefaults(resource, result.getFirst(), false, 2, null);
                    callback.invoke(owner.catalogResource);
                }
                if (reload) {
                    owner.pending = false;
                    owner.loadResource(callback);
                }
                return;
            }
            default:
                throw new IllegalStateException("ResultConsumer kind " + kind);
        }
    }
}

package cache;

import java.util.List;

import app.core.Resource;
import catalog2.CatalogRepository2;
import kotlin.jvm.functions.Function1;

/**
 * Success step of CatalogRepository2.fetchCatalog, chosen by kind: 1 stores the loaded titles as
 * the catalogue state and hands it to the callback; the empty-catalogue list restores the state
 * the request began with. A refresh asked for meanwhile fetches again.
 */
public final class CatalogCacheConsumer implements io.reactivex.functions.Consumer {
    public final List emptyCatalogResponse;
    public final CatalogRepository2 owner;
    public final Resource resource;
    public final Function1 callback;
    public final int kind;

    public CatalogCacheConsumer(List emptyCatalogResponse, CatalogRepository2 owner, Resource resource, Function1 callback, int kind) {
        this.emptyCatalogResponse = emptyCatalogResponse;
        this.owner = owner;
        this.resource = resource;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1: {
                List items = (List) value;
                boolean refresh = owner.refreshPending;
                if (items == emptyCatalogResponse) {
                    owner.catalogState = resource;
                } else {
                    owner.catalogState = Resource.successDefaults(resource, items, false, 2, null);
                    callback.invoke(owner.catalogState);
                }
                if (refresh) {
                    owner.refreshPending = false;
                    owner.fetchCatalog(callback);
                }
                return;
            }
            default:
                throw new IllegalStateException("CatalogCacheConsumer kind " + kind);
        }
    }
}

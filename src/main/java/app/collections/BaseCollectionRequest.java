package app.collections;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** A request for one collection of a service; subclasses decide whether its reply may be cached. */
public class BaseCollectionRequest {
    public final Service service;
    public final String id;
    public final Collection collection;
    public final boolean useCache;

    public BaseCollectionRequest(Service service, String id, Collection collection, boolean useCache, boolean refresh) {
        this.service = service;
        this.id = id;
        this.collection = collection;
        this.useCache = useCache;
    }

    public boolean isCacheable() {
        return useCache;
    }
}

package entities;

import com.evsanor.pressreader.android.core.Service;

import app.catalog.CatalogStore;
import io.reactivex.exceptions.Exceptions;

/**
 * The service's catalogue as the catalogue caches ask for it before they query it: get() loads it
 * from the backend when the local catalogue holds none of it yet and tells whether it is still empty.
 */
public final class RequestFactory {
    public final Service service;

    private RequestFactory(Service service) {
        this.service = service;
    }

    public static RequestFactory create(Service service, boolean refresh) {
        return new RequestFactory(service);
    }

    /** A failed load throws (a checked failure wrapped in a RuntimeException). */
    public Boolean get() {
        try {
            return CatalogStore.getCatalog(service, false).fetch();
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}

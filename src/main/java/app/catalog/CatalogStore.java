package app.catalog;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The catalogue of each service, kept by service id for the life of the process. */
public final class CatalogStore {
    public static final Map<Long, CatalogController> catalogs = new ConcurrentHashMap<>();

    private CatalogStore() {
    }

    /** The service's catalogue, made empty on first use; load starts loading it. */
    public static synchronized CatalogController getCatalog(Service service, boolean load) {
        CatalogController catalog = catalogs.get(service.id);
        // A service registered anew under the same id (after the last sign-out) is another service.
        if (catalog == null || catalog.service != service) {
            catalog = new CatalogController(service);
            catalogs.put(service.id, catalog);
        }
        if (load) {
            catalog.load();
        }
        return catalog;
    }

    /** Loads the service's catalogue again when force, else only when it is not loaded yet. */
    public static void reload(Service service, boolean force) {
        CatalogController catalog = getCatalog(service, false);
        if (force) {
            catalog.reload();
        } else {
            catalog.load();
        }
    }

    /** A new service's catalogue starts loading at once. */
    public static void onServiceAdded(Service service) {
        getCatalog(service, true);
    }
}

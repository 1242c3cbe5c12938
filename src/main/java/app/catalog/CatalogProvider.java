/*
 * A javax.inject Provider whose kind selects what get() builds from the value of the wrapped
 * provider: 0 builds a CatalogRepository over a CatalogStorage, 1 a DatabaseHelper over a Context,
 * 2 a ServiceRepository over a ServiceCache, and any other kind a HotzoneStateAdapter over a
 * HotspotManager. Every get() calls the wrapped provider and constructs a new object, so nothing
 * is cached here.
 */
package app.catalog;

import android.content.Context;

import javax.inject.Provider;

import app.core.ServiceCache;
import app.debug.HotzoneStateAdapter;
import app.services.ServiceRepository;
import config.DatabaseHelper;
import hotspot.HotspotManager;

public final class CatalogProvider implements Provider {
    public final int kind;
    public final Provider provider;

    @Override
    public final Object get() {
        int i = this.kind;
        // If the kind and the wrapped provider's value type don't match, the cast in that branch
        // throws ClassCastException.
        switch (i) {
            case 0:
                return new CatalogRepository((CatalogStorage) this.provider.get());
            case 1:
                return new DatabaseHelper((Context) this.provider.get());
            case 2:
                return new ServiceRepository((ServiceCache) this.provider.get());
            default:
                return new HotzoneStateAdapter((HotspotManager) this.provider.get());
        }
    }

    public CatalogProvider(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    /**
     * Kinds 2 and above have no factory method and need the constructor directly.
     */
    public static CatalogProvider forCatalogRepository(Provider provider) {
        return new CatalogProvider(provider, 0);
    }

    public static CatalogProvider forDatabaseHelper(Provider provider) {
        return new CatalogProvider(provider, 1);
    }

    /** The service's catalogue as this device holds it, or null without a service. */
    public static com.evsanor.pressreader.android.core.catalog.CatalogItem getCatalog(com.evsanor.pressreader.android.core.Service service, boolean refresh) {
        // A null entry gives null; otherwise a new CatalogItem is made from the entry's
        // publication count, featured flag and load time. refresh is passed to the lookup
        // unchanged.
        com.evsanor.pressreader.android.core.catalog.CatalogEntry entry = CatalogLookup.find(service, refresh);
        return entry == null ? null
                : new com.evsanor.pressreader.android.core.catalog.CatalogItem(entry.publicationCount, entry.hasFeatured, entry.loadedAt);
    }
}

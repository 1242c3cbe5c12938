package app.catalog;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogEntry;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import app.di.AppComponent3;

/** Looks up what the local catalogue holds for a service. */
public final class CatalogLookup {
    private CatalogLookup() {
    }

    /**
     * The service's catalogue entry, or null without a service. The local catalogue has no
     * featured content; refresh changes nothing for it.
     */
    public static CatalogEntry find(Service service, boolean refresh) {
        if (service == null) {
            return null;
        }
        NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
        filter.setService(service);
        List<Publication> publications = AppComponent3.getInstance().getCatalog().loadNewspapers(filter, refresh, false);
        return new CatalogEntry(publications.size(), false, service.lastUpdated);
    }
}

package app.services;

import com.evsanor.pressreader.android.core.catalog.CatalogSource;

import java.util.List;

/** A service's catalogue finished loading: the catalogue and the publications it now holds. */
public final class ServiceRecord {
    public final CatalogSource catalog;

    public ServiceRecord(CatalogSource catalog, List<?> items) {
        this.catalog = catalog;
    }
}

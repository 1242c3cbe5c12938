package app.events;

import com.evsanor.pressreader.android.core.catalog.CatalogItem;

import java.util.List;

/** A service's catalogue was loaded again, with the publications it holds now. */
public final class CatalogUpdateEvent {
    public CatalogUpdateEvent(CatalogItem catalog, List publications) {
    }
}

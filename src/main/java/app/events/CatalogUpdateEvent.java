package app.events;

import java.util.List;

/**
 * A service's catalogue was loaded again, with the publications it holds now; the catalogue's own
 * load posts it as events.CatalogLoadedEvent, a failed load as events.CatalogUpdatedEvent.
 */
public class CatalogUpdateEvent {
    public final Object catalog;
    public final List publications;

    public CatalogUpdateEvent(Object catalog, List publications) {
        this.catalog = catalog;
        this.publications = publications;
    }
}

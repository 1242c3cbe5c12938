package app.events;

import java.util.List;

/**
 * A service's catalogue was loaded again (with the catalogue and the publications it holds now,
 * which no listener reads); the catalogue's own load posts it as events.CatalogLoadedEvent, a
 * failed load as events.CatalogUpdatedEvent.
 */
public class CatalogUpdateEvent {
    public CatalogUpdateEvent(Object catalog, List publications) {
    }
}

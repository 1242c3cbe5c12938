package events;

import java.util.List;

import app.events.CatalogUpdateEvent;

/**
 * Posted on the bus by CatalogSuccessHandler once a catalog refresh has finished and its date is
 * stored, with the catalogue and its loaded newspapers; ServiceViewModel waits for the first one
 * after asking for a refresh.
 */
public final class CatalogLoadedEvent extends CatalogUpdateEvent {
    public CatalogLoadedEvent(Object catalog, List<?> newspapers) {
        super(catalog, newspapers);
    }
}

package events;

import java.util.List;

/**
 * Posted on the bus by CatalogSuccessHandler once a catalog refresh has finished and its date is
 * stored, with the loaded newspapers; ServiceViewModel waits for the first one after asking for a
 * refresh.
 */
public final class CatalogLoadedEvent {
    public CatalogLoadedEvent(List<?> newspapers) {
    }
}

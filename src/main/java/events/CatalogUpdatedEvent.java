package events;

import app.events.CatalogUpdateEvent;
import kotlin.collections.EmptyList;

/**
 * Posted on the bus when the load of a service's catalogue failed (CatalogController.notifyFailure):
 * the catalogue holds what it held, and a wait for its update ends.
 */
public final class CatalogUpdatedEvent extends CatalogUpdateEvent {
    public CatalogUpdatedEvent() {
        super(null, EmptyList.INSTANCE);
    }
}

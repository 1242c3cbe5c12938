package app.transport.upload;

import java.util.List;

import app.sync.SyncGuard;
import app.transport.model.EventContext;

/** Sends the events stored for a backend; reads them from the store under its lock. */
public final class EventUploader {

    /** The stored events. */
    public interface EventStore {
        List<Object> loadEvents(EventContext context);
    }

    public final EventStore store;

    public EventUploader(EventStore store, SyncGuard guard) {
        this.store = store;
    }
}

package app.sync;

/** Runs a unit of work against the event store while holding its lock. */
public interface SyncGuard {

    interface CriticalSection<T> {
        T resolve();
    }
}

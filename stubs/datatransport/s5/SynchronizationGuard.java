// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package s5;

/** SynchronizationGuard: the event store's guard, app.sync.SyncGuard, under the library's name; its critical section's work is execute(). */
public interface SynchronizationGuard extends app.sync.SyncGuard {

    interface CriticalSection<T> extends app.sync.SyncGuard.CriticalSection<T> {
        T execute();

        @Override
        default T resolve() {
            return execute();
        }
    }
}

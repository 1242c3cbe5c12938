// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package s5;

/** SynchronizationGuard: its critical section. */
public interface SynchronizationGuard {

    interface CriticalSection<T> {
        T execute();
    }
}

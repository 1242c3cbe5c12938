// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package s5;

/** SynchronizationGuard under its shrunk name: a_3 is its CriticalSection, whose work is b(). */
public interface a_2 extends SynchronizationGuard {

    interface a_3 extends SynchronizationGuard.CriticalSection<Object> {
        Object b();

        @Override
        default Object execute() {
            return b();
        }
    }
}

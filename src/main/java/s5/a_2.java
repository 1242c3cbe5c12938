package s5;

/** The event store's lock under its shrunk name: runs a critical section (a_3) in one transaction. */
public interface a_2 extends SynchronizationGuard {

    /** A critical section whose work is b(). */
    interface a_3 extends SynchronizationGuard.CriticalSection<Object> {
        Object b();

        @Override
        default Object execute() {
            return b();
        }
    }
}

package guard;

/** Runs work on the analytics event store under its lock. */
public interface SynchronizationLock {
    /** The work: its result is handed back by run. */
    interface Task {
        Object getData2();
    }
}

package s5;

/** Runs a piece of work on the event store under its lock (one transaction). */
public interface SynchronizationGuard {

    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> section);
}

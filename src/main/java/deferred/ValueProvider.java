package deferred;

/** A component that became available, handed out on request. */
public interface ValueProvider {
    Object get();
}

package tasks;

/**
 * A job kept for later and run by whoever holds it.
 */
public interface PendingAction {
    void execute();
}

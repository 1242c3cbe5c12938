package app.api;

/**
 * A job kept for later that is run only once it is ready.
 */
public interface PendingTask {
    boolean isReady();

    void execute();
}

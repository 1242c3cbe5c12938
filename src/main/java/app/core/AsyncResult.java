package app.core;

/** The outcome of an asynchronous request, reported as success or failure. */
public final class AsyncResult {
    private AsyncResult() {
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }
}

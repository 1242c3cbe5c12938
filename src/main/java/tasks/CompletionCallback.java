package tasks;

/** Told when a task has finished, whatever its outcome. */
public interface CompletionCallback extends TaskCompleteListener {
    void onResult(PendingTask task);

    @Override
    default void onComplete(PendingTask task) {
        onResult(task);
    }
}

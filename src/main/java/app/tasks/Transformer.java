package app.tasks;

/** Turns a finished task into the result of the task that follows it. */
public interface Transformer {
    Object transform(PendingTask task);
}

/*
 * Holds a one-shot outcome and the steps waiting on it, all guarded by lock. finish marks the task
 * complete, stores the result or error, and copies the waiting continuations before running them
 * outside the lock. continueWith queues its step while the task is pending and runs it at once
 * when it is already complete. Either way, the step runs the transformer on this task through the
 * executor and completes the returned task with its value or thrown exception.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A result that arrives later: complete it once with a result or an error; continuations added
 * before or after run on their executor when it is complete.
 */
public final class PendingTask {
    private final Object lock = new Object();
    private final List<Runnable> continuations = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public static PendingTask forResult(Object result) {
        PendingTask task = new PendingTask();
        task.setResult(result);
        return task;
    }

    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    private void finish(Object value, Exception error) {
        List<Runnable> pending;
        synchronized (lock) {
            // Only one completion is allowed; a second setResult or setException throws.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            // Copying before clearing lets the continuations run after the lock is released.
            pending = new ArrayList<>(continuations);
            continuations.clear();
        }
        for (Runnable continuation : pending) {
            continuation.run();
        }
    }

    /** A task completed with what the transformer makes of this one, once this one is complete. */
    public PendingTask continueWith(Executor executor, Transformer transformer) {
        PendingTask next = new PendingTask();
        Runnable step = () -> executor.execute(() -> {
            try {
                next.setResult(transformer.transform(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        boolean runNow;
        synchronized (lock) {
            // Testing complete under the lock means a step is either queued before finish copies
            // the list or run here, never lost.
            runNow = complete;
            if (!runNow) {
                continuations.add(step);
            }
        }
        if (runNow) {
            step.run();
        }
        return next;
    }
}

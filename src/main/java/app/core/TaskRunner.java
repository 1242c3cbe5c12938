package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs tasks on background threads. The shared runner serves the app's file, cache and
 * library work; a task cancelled before its turn is dropped by ReachabilityExecutor.
 */
public class TaskRunner {
    public static final TaskRunner shared = new TaskRunner(new ReachabilityExecutor(
            Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors(),
            new LinkedBlockingQueue<Runnable>(), runnable -> new Thread(runnable, "TaskRunner")));

    /** The shared runner under the settings' name for it. */
    public static final TaskRunner instance = shared;

    public final ThreadPoolExecutor executor;

    public TaskRunner(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    /** A runner of its own with the given pool sizes, its threads named after it. */
    public TaskRunner(String name, int corePoolSize, int maximumPoolSize) {
        this(new ReachabilityExecutor(corePoolSize, maximumPoolSize, new LinkedBlockingQueue<Runnable>(),
                runnable -> new Thread(runnable, name)));
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }

    public void execute(Runnable task) {
        submit(task);
    }

    /** Cancels the task and drops it from the queue if it has not started; null is ignored. */
    public void cancel(ExecutableTask task) {
        if (task != null) {
            task.cancel();
            executor.remove(task);
        }
    }

    /** A task that can be cancelled before it runs; run itself checks nothing. */
    public abstract static class ExecutableTask implements Runnable {
        private volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }
}

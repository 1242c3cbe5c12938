package qd;

import android.os.Handler;
import android.os.Looper;

/** Runs small view tasks on the main thread, in the order they were submitted. */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskDispatcher() {
    }

    public static TaskDispatcher get() {
        return INSTANCE;
    }

    public void submit(Runnable task) {
        handler.post(task);
    }
}

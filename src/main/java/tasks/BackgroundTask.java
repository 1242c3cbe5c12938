package tasks;

/** A piece of work run off the main thread; once it has finished, completed is set and its listener is told. */
public class BackgroundTask {

    /** Told once the task has finished. */
    public interface Listener {
        void onComplete();
    }

    public final Listener listener;
    public volatile boolean completed;

    public BackgroundTask(Listener listener) {
        this.listener = listener;
    }
}

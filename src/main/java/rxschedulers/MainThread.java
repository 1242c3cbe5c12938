package rxschedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The Android main thread as an Rx scheduler. */
public final class MainThread {

    private MainThread() {
    }

    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }
}

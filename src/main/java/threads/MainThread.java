package threads;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the app's main thread. */
public final class MainThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {}

    public static Handler getHandler() {
        return handler;
    }
}

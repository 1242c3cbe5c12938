// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package v8;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** TaskExecutors: a = MAIN_THREAD. */
public final class c_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private c_2() {
    }
}

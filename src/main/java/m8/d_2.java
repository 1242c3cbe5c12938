package m8;

import android.os.Handler;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import threads.MainThread;

/** The main-thread handler and the lifecycle scope the app's screens use, kept under the name their callers use. */
public final class d_2 {
    private d_2() {}

    /** The app-update component, built once per process (see app.core.InAppUpdater). */
    public static m8.e a;

    public static Handler q() {
        return MainThread.getHandler();
    }

    public static LifecycleCoroutineScope u(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}

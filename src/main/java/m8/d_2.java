package m8;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** The main-thread handler and the lifecycle scope the app's screens use, kept under the name their callers use. */
public final class d_2 {
    private d_2() {}

    public static Handler q() {
        return new Handler(Looper.getMainLooper());
    }

    public static LifecycleCoroutineScope u(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}

// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package v8;

import java.util.concurrent.Executor;

import tasks.SuccessListener;

/** Task: the finished result of a Play Core call. */
public final class k_2 {
    private final Object result;

    public k_2(Object result) {
        this.result = result;
    }

    /** addOnSuccessListener(executor, listener): delivers the result on executor. */
    public k_2 a(Executor executor, SuccessListener listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}

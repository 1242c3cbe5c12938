package androidx.lifecycle;

/**
 * The process's lifecycle (ProcessLifecycleOwner) under the short names the analytics code uses:
 * i is the process's owner, f its lifecycle, a adds an observer to it.
 */
public final class l0_2 {
    public static final l0_2 i = new l0_2();
    public final Registry f = new Registry();

    public static final class Registry {
        public void a(LifecycleObserver observer) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        }
    }
}

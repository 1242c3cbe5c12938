package deferred;

/** A component that may arrive later (the analytics SDK); handlers hear of it once it does. */
public final class DeferredComponent {
    private ValueProvider provider;
    private Handler handler;

    /** Hears of the analytics component once it is available. */
    public interface Handler {
        void onAnalyticsAvailable(ValueProvider provider);
    }

    /** The handler runs at once when the component is there, else when it arrives. */
    public synchronized void whenAvailable(Handler handler) {
        if (provider != null) {
            handler.onAnalyticsAvailable(provider);
        } else {
            this.handler = handler;
        }
    }

    public void provide(ValueProvider provider) {
        Handler pending;
        synchronized (this) {
            this.provider = provider;
            pending = handler;
            handler = null;
        }
        if (pending != null) {
            pending.onAnalyticsAvailable(provider);
        }
    }
}

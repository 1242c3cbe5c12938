package deferred;

/** A component that may arrive later (the analytics SDK); handlers hear of it once it does. */
public final class DeferredComponent {
    /** Hears of the analytics component once it is available. */
    public interface Handler {
        void onAnalyticsAvailable(ValueProvider provider);
    }
}

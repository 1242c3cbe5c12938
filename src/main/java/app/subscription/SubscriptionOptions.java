package app.subscription;

/** The subscription options a screen offers; a pick asks for the payment of one product. */
public final class SubscriptionOptions {
    private SubscriptionOptions() {
    }

    public interface Listener {
        void onPaymentRequested(String productId);
    }
}

// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry serves.
// Billing is never available here: the client is never ready, queries answer BILLING_UNAVAILABLE
// with no products and no purchases, and no purchase can be made or acknowledged. Its one seam is
// factory, through which a test may build a client of its own that answers paid, by code that lies
// among the tests alone.
package com.android.billingclient.api;

import android.content.Context;

import java.util.Collections;
import java.util.function.Function;

public class BillingClient {
    static final BillingResult UNAVAILABLE = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available");

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {
        }
    }

    /** Builds the client for the listener of the store's purchases: the unavailable one here. */
    public static Function<PurchasesUpdatedListener, BillingClient> factory = listener -> new BillingClient();

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return factory.apply(listener);
        }
    }

    protected BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return false;
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(UNAVAILABLE);
    }

    public void endConnection() {
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(UNAVAILABLE, Collections.emptyList());
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(UNAVAILABLE, Collections.emptyList());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(UNAVAILABLE);
    }

    /** No purchase screen can open here: the flow answers BILLING_UNAVAILABLE and no purchase follows. */
    public BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
        return UNAVAILABLE;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(UNAVAILABLE, params.getPurchaseToken());
    }
}

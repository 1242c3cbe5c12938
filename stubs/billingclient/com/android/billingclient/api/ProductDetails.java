// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry serves.
// No product is ever found here: only a client that a test builds (BillingClient.factory) makes one.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}

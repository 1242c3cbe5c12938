// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry serves.
// No product is ever found here, so nothing creates one.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    private ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}

package com.evsanor.pressreader.android.iap;

/**
 * An in-app (store) product offered for an issue or a subscription: the server's product id, the
 * store's product id, and the title and price shown to the user.
 */
public class IapProduct implements java.io.Serializable {
    /** The store (Play) product id bought through billing. */
    public String mobilePurchaseId;
    public String productId;
    /** The product id of the bundle this product sells, or null for a single issue. */
    public String bundleProductId;
    public boolean isSubscription;
    public boolean isTrial;
    public boolean isPurchased;
    public String title;
    public String currency;
    public double price;

    public IapProduct(String mobilePurchaseId, String productId, boolean isSubscription, boolean isTrial,
                      boolean isPurchased, String title, String currency) {
        this.mobilePurchaseId = mobilePurchaseId;
        this.productId = productId;
        this.isSubscription = isSubscription;
        this.isTrial = isTrial;
        this.isPurchased = isPurchased;
        this.title = title;
        this.currency = currency;
    }

    /** The product starts with a free trial. */
    public boolean isTrial() {
        return isTrial;
    }
}

package app.billing;

/** A store purchase handed to the order: the product bought and the store's purchase token. */
public final class PurchaseData {
    public final String productId;
    public final String purchaseToken;

    public PurchaseData(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}

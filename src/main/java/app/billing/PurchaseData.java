package app.billing;

/** A store purchase handed to the order: the product bought and the store's purchase token. */
public final class PurchaseData {
    public PurchaseData(String productId, String purchaseToken) {
    }
}

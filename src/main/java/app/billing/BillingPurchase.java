package app.billing;

/** A store purchase an order carries to the server: the bought sku, its purchase token and the store's user id. */
public final class BillingPurchase {
    public String sku;
    public String token;
    public String userId;
}

package premium;

/** The premium product a service offers: its store product id. */
public final class PremiumProductInfo {
    public final String productId;

    public PremiumProductInfo(String productId) {
        this.productId = productId;
    }
}

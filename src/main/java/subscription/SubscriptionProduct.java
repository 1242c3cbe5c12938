package subscription;

/** A subscription offer as the purchase analytics report it. */
public class SubscriptionProduct {
    public String id;
    public String title;
    public double price;
    public String currency;
}

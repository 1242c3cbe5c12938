package payment;

/** Which offer the payment screen shows: a subscription or one issue (with its thumbnail). */
public enum PaymentContentType {
    SUBSCRIPTION,
    SINGLE_ISSUE
}

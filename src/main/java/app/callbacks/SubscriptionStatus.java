/*
 * Enumerates the states a subscription can have, from Unknown to StoppedByAutoRenew.
 */
package app.callbacks;

public enum SubscriptionStatus {
    Unknown,
    Active,
    Canceled,
    PaymentDeclined,
    Finished,
    StoppedByAutoRenew
}

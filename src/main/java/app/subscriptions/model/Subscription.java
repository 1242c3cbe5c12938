package app.subscriptions.model;

/** A subscription the user can take: its product id and name. */
public final class Subscription {
}

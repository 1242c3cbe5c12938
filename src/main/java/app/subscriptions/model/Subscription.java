package app.subscriptions.model;

/** A subscription the user can take: its product id and name. */
public final class Subscription {
    public final String id;
    public final String name;

    public Subscription(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

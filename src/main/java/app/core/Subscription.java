package app.core;

/** A subscription of the user: its name and type as the server names them. */
public final class Subscription {
    public final String name;
    public final String type;

    public Subscription(String name, String type) {
        this.name = name;
        this.type = type;
    }
}

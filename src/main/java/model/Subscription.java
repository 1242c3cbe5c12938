package model;

/** One subscription of the user's list, known by its numeric id. */
public class Subscription {
    public final long id;

    public Subscription(long id) {
        this.id = id;
    }
}

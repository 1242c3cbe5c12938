package app.events;

/** A download event of one item: its status code (128 done, -1 dropped) and the error, if any. */
public class Event {
    public final Object item;
    public final int status;
    public final Throwable error;

    public Event(Object item, int status, Throwable error) {
        this.item = item;
        this.status = status;
        this.error = error;
    }
}

package app.events;

/** Marks the start of a hub link's resolution: the publication card's click is logged then. */
public interface UpdateEvent {
}

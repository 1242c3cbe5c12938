package app.core;

/** A subscription-status update of the current service: a hit waiting for it is sent once it comes. */
public interface StatusEvent {
}

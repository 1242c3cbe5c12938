package events;

/**
 * Asks the publications hub to reload; the hub view model listens for it on the bus, debounced by
 * one second.
 */
public final class RefreshEvent {}

package events;

/**
 * Announces a selected item; the issues screen listens for it on the bus.
 */
public final class ItemEvent {}

package events;

/**
 * A library event that SubscriptionManager listens for on the bus; its callers read nothing from
 * it.
 */
public final class LibraryEvent {}

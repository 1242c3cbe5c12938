package events;

/**
 * A sync event that SubscriptionManager listens for on the bus; its callers read nothing from it.
 */
public final class SyncEvent {}

package events;

/**
 * Announces a change of subscriptions; ServiceCacheManager and the publication view model listen
 * for it on the bus and read nothing from it.
 */
public final class SubscriptionEvent {}

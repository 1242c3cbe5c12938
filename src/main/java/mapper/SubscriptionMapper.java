package mapper;

/**
 * The subscriptions-list mapper SubscriptionRepository is built with (it reads a
 * get-subscriptions-list reply); the repository keeps it and calls nothing of it.
 */
public final class SubscriptionMapper {
}

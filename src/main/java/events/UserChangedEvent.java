package events;

/**
 * Announces a change of the user; ArticleDetailsView listens for it on the bus and passes it to
 * its user-change observer.
 */
public final class UserChangedEvent {}

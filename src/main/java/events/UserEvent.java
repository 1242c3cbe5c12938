package events;

/**
 * Announces a change of the user; the order screen and PremiumTrialPresenter listen for it on the
 * bus and read nothing from it.
 */
public final class UserEvent {}

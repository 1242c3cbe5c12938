package events;

/**
 * Announces that the user's account settings (subscriptions, trial) changed; PremiumTrialPresenter
 * listens for it on the bus and reads nothing from it.
 */
public final class SettingsViewModel {
}

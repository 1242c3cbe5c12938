package subscriptions;

import com.evsanor.pressreader.android.core.Service;

import app.core.ServiceManager;
import app.core.SubscriptionState;
import config.AppConfig;

/**
 * Brings the primary service's subscription up to date at start, when the configuration asks for
 * the check.
 */
public final class SubscriptionSync {
    public final Settings settings;
    public final ServiceManager serviceManager;

    public SubscriptionSync(AppConfig config, ServiceManager serviceManager) {
        this.settings = new Settings(config.subscriptionConfig.enabled);
        this.serviceManager = serviceManager;
    }

    /** Takes the state read for the service. */
    public SubscriptionState onSynced(Service service, SubscriptionState state) {
        return state;
    }

    public static final class Settings {
        public final Check subscriptionCheck;

        public Settings(boolean enabled) {
            subscriptionCheck = new Check(enabled);
        }
    }

    public static final class Check {
        public final boolean enabled;

        public Check(boolean enabled) {
            this.enabled = enabled;
        }
    }
}

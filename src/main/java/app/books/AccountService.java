package app.books;

import config.AppConfig;

/** The account's billing switches the books catalogue checks before offering books. */
public final class AccountService {
    public final BillingInformation billingInformation;

    public AccountService(AppConfig config) {
        billingInformation = new BillingInformation(config);
    }

    /** What the account may buy or read; books follow the configuration's books switch. */
    public static final class BillingInformation {
        private final AppConfig config;

        public BillingInformation(AppConfig config) {
            this.config = config;
        }

        public boolean isBooksEnabled() {
            return config.books.enabled;
        }
    }
}

package app.services;

import app.core.SubscriptionState;

/** A service's subscription as the analytics report it: subscription id, currency and country. */
public final class ServiceStatus {
    public final String subscriptionId;
    public final String currency;
    private final String subscriptionCountry;

    public ServiceStatus(SubscriptionState state) {
        this.subscriptionId = state.subscriptionId;
        this.currency = state.currency;
        this.subscriptionCountry = state.getSubscriptionCountry();
    }

    public String getSubscriptionCountry() {
        return subscriptionCountry;
    }
}

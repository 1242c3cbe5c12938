/*
 * Supplies BundleViewModel instances for injection. get() pulls one dependency from each of the
 * three stored providers and passes them to the constructor.
 */
package app.bundles;

import app.books.ServiceCacheManager;
import app.core.ResourceProvider;
import app.callbacks.SubscriptionManager;

public final class BundleViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SubscriptionManager> bundleRepoProvider;
    public final javax.inject.Provider<ResourceProvider> resourcesProvider;
    public final javax.inject.Provider<ServiceCacheManager> subscriptionProvider;

    public BundleViewModelFactory(javax.inject.Provider<SubscriptionManager> bundleRepoProvider, javax.inject.Provider<ResourceProvider> resourcesProvider, javax.inject.Provider<ServiceCacheManager> subscriptionProvider) {
        this.bundleRepoProvider = bundleRepoProvider;
        this.resourcesProvider = resourcesProvider;
        this.subscriptionProvider = subscriptionProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new view model, which starts its own subscriptions in its
        // constructor.
        return new BundleViewModel((SubscriptionManager)this.bundleRepoProvider.get(), (ResourceProvider)this.resourcesProvider.get(), (ServiceCacheManager)this.subscriptionProvider.get());
    }
}

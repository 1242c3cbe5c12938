package app.bundles;

import app.books.ServiceCacheManager;
import app.core.ResourceProvider;
import app.callbacks.SubscriptionManager;

/**
 * Creates a new BundleViewModel on every get(), reading the three providers at that moment in
 * constructor order. Each instance registers its own download and event-bus listeners on
 * construction.
 */
public final class BundleViewModelFactory implements jo.a_2 {
    public final jo.a_2<SubscriptionManager> bundleRepoProvider;
    public final jo.a_2<ResourceProvider> resourcesProvider;
    public final jo.a_2<ServiceCacheManager> subscriptionProvider;

    public BundleViewModelFactory(jo.a_2<SubscriptionManager> bundleRepoProvider, jo.a_2<ResourceProvider> resourcesProvider, jo.a_2<ServiceCacheManager> subscriptionProvider) {
        this.bundleRepoProvider = bundleRepoProvider;
        this.resourcesProvider = resourcesProvider;
        this.subscriptionProvider = subscriptionProvider;
    }

    @Override
    public final Object get() {
        return new BundleViewModel((SubscriptionManager)this.bundleRepoProvider.get(), (ResourceProvider)this.resourcesProvider.get(), (ServiceCacheManager)this.subscriptionProvider.get());
    }
}

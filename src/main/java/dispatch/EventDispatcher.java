package dispatch;

import app.books.ServiceCacheManager;
import app.bundles.BundleViewModel;
import app.callbacks.SubscriptionManager;
import events.ServiceRecord;
import io.reactivex.functions.Consumer;

/**
 * Bus-event consumer whose kind picks the reaction: 1 resets the bundles view model when its
 * service was removed, 10 re-attaches catalogue titles to the loaded bundles after a server
 * response, 15 drops the subscription caches of removed services.
 */
public final class EventDispatcher implements Consumer<Object> {

    public final Object target;
    public final int kind;

    public EventDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        switch (kind) {
            case 1: {
                BundleViewModel viewModel = (BundleViewModel) target;
                if (viewModel.service != null && viewModel.service.equals(((ServiceRecord) event).service)) {
                    viewModel.reset();
                }
                return;
            }
            case 10:
                ((SubscriptionManager) target).reloadPendingBundles();
                return;
            default:
                ((ServiceCacheManager) target).pruneRemovedServices();
        }
    }
}

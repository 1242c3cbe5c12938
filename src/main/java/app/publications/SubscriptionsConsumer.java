package app.publications;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Receives the user's subscriptions for a hub view model, picked by kind. Kind 1: the promo banners
 * (trial, onboarding) are shown only while the user has no subscription.
 */
public final class SubscriptionsConsumer implements Consumer<List<Service>> {
    public final PublicationsHubViewModel viewModel;
    public final int kind;

    public SubscriptionsConsumer(PublicationsHubViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(List<Service> subscriptions) {
        switch (kind) {
            case 1:
                viewModel.showBanners.postValue(subscriptions.isEmpty());
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

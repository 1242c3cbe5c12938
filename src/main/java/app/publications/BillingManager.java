package app.publications;

import io.reactivex.functions.Consumer;

/** Shows the publication page's progress while the billing service completes a purchase. */
public final class BillingManager implements Consumer<Boolean> {
    public final PublicationViewModel viewModel;

    public BillingManager(PublicationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean processing) {
        viewModel.showProgress.postValue(Boolean.TRUE.equals(processing));
    }
}

package actions;

import app.publications.PublicationsHubViewModel;
import io.reactivex.functions.Action;

/**
 * Completion of a hub view model load, picked by kind. Kind 6: the subscriptions and deep link
 * step of loadBrazeBanners finished, so the loading flag is cleared and the hub rebuilt.
 */
public final class CompletionAction implements Action {
    public final PublicationsHubViewModel viewModel;
    public final int kind;

    public CompletionAction(PublicationsHubViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                viewModel.isLoading.postValue(Boolean.FALSE);
                viewModel.rebuildHubItems();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

/*
 * Reports the result of a subscription change back to the order view model, where the flag given
 * at construction is the state the user asked for. onError rolls the view model's subscribed flag
 * back to the opposite value and refreshes the view, while onSuccess writes the requested value
 * into the published ContentState. Both paths end by sending a ViewAction: an error message or
 * Idle.
 */
package app.order;

import downloads.DownloadManager;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCallback implements DownloadManager.DownloadCallback {
    public final boolean $enabled;
    public final PublicationViewModel $viewModel;

    public ActionCallback(PublicationViewModel publicationViewModel, boolean z10) {
        this.$viewModel = publicationViewModel;
        this.$enabled = z10;
    }

    @Override
    public final void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        PublicationViewModel publicationViewModel = this.$viewModel;
        // Rolls back the requested value before refreshState recomputes the view; with enabled
        // true, subscribed becomes false.
        publicationViewModel.viewState.orderState.subscribed = !this.$enabled;
        publicationViewModel.refreshState();
        PublicationViewModel publicationViewModel2 = this.$viewModel;
        ContentState contentState = (ContentState) publicationViewModel2.stateFlow.getValue();
        // Copies the current state, passing in the order state's loading flag; the other fields
        // keep their current values.
        publicationViewModel2.mutableState.setValue(ContentState.copy$default(contentState, null, null, false, false, null, null, null, null, null, null, false, publicationViewModel2.viewState.orderState.loading, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, 1073739775));
        this.$viewModel.sendAction(new ViewAction.ShowError(str));
    }

    @Override
    public final void onSuccess() {
        PublicationViewModel publicationViewModel = this.$viewModel;
        ContentState contentState = (ContentState) publicationViewModel.stateFlow.getValue();
        // Only the requested flag goes into the copied state here; viewState.orderState itself is
        // not touched on success.
        publicationViewModel.mutableState.setValue(ContentState.copy$default(contentState, null, null, false, false, null, null, null, null, null, null, false, false, false, this.$enabled, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, 1073733631));
        this.$viewModel.sendAction(ViewAction.Idle.INSTANCE);
    }
}

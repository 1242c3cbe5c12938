/*
 * Completes an on/off toggle request for the order view model, where the flag from construction is
 * the requested value. On error it rolls the order state's loading flag back to the opposite
 * value, mirrors that into the published ContentState and shows the message. On success it sends
 * Idle and writes the requested value into the state.
 */
package app.order;

import downloads.DownloadManager;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleCallback implements DownloadManager.DownloadCallback {
    public final PublicationViewModel $viewModel;
    public final boolean $enabled;

    public ToggleCallback(PublicationViewModel publicationViewModel, boolean z10) {
        this.$viewModel = publicationViewModel;
        this.$enabled = z10;
    }

    @Override
    public final void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        PublicationViewModel publicationViewModel = this.$viewModel;
        // Unlike the success path, the error path also changes viewState.orderState, so later
        // state copies that read orderState.loading see the rolled-back value.
        publicationViewModel.viewState.orderState.loading = !this.$enabled;
        PublicationViewModel publicationViewModel2 = this.$viewModel;
        ContentState contentState = (ContentState) publicationViewModel2.stateFlow.getValue();
        publicationViewModel2.mutableState.setValue(ContentState.copy$default(contentState, null, null, false, false, null, null, null, null, null, null, false, !this.$enabled, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, 1073739775));
        this.$viewModel.sendAction(new ViewAction.ShowError(str));
    }

    @Override
    public final void onSuccess() {
        // Idle is sent before the state update here, which is the reverse of the error path's
        // order.
        this.$viewModel.sendAction(ViewAction.Idle.INSTANCE);
        PublicationViewModel publicationViewModel = this.$viewModel;
        ContentState contentState = (ContentState) publicationViewModel.stateFlow.getValue();
        publicationViewModel.mutableState.setValue(ContentState.copy$default(contentState, null, null, false, false, null, null, null, null, null, null, false, this.$enabled, false, false, this.$enabled, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, 1073723391));
    }
}

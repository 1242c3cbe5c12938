/*
 * Download manager callback for a details view model. Success and failure both end the placeholder
 * loading. Success also sets availability to the opposite of keepDownloads, publishes it, and
 * emits the title, sending null as an empty string.
 */
package app.library;

import downloads.DownloadManager;

public final class SaveCallback implements DownloadManager.Callback {
    public final boolean keepDownloads;
    public final NewspaperDetailsViewModel viewModel;

    public SaveCallback(NewspaperDetailsViewModel newspaperDetailsViewModel, boolean z) {
        this.viewModel = newspaperDetailsViewModel;
        this.keepDownloads = z;
    }

    @Override
    public final void onSuccess(String str) {
        this.viewModel.setLoading(false);
        this.viewModel.getResult().available = !this.keepDownloads;
        this.viewModel.updateAvailability();
        this.viewModel.titleSubject.onNext(str != null ? str : "");
    }

    @Override
    public final void onFailure() {
        this.viewModel.setLoading(false);
    }
}

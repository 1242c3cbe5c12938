/*
 * Reader download callback for a details view model: each update looks up the issue's library item
 * again, then re-derives and publishes its download state.
 */
package app.library;

import app.callbacks2.ReaderActivity;

import reader.open.ReaderDownloadCallback;

public final class DownloadObserver extends ReaderDownloadCallback {
    public final NewspaperDetailsViewModel viewModel;

    public DownloadObserver(ReaderActivity readerActivity, NewspaperDetailsViewModel newspaperDetailsViewModel) {
        super(readerActivity);
        this.viewModel = newspaperDetailsViewModel;
    }

    @Override
    public final void onUpdate() {
        this.viewModel.refreshDownloadState();
        this.viewModel.updateDownloadState();
    }
}

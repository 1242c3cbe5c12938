/*
 * Download listener that reports the outcome of a download request to PublicationViewModel through
 * its LiveData fields. It uses postValue, so callbacks may arrive off the main thread.
 */
package app.publications;

import app.core.OrderHelper;
import downloads.DownloadManager;

public final class LoadStateCallback implements DownloadManager.Listener {

    public final PublicationViewModel this$0;
    public final boolean retryable;
    public final boolean reloadOnSuccess;
    public final OrderHelper.OrderState callbackState;

    public LoadStateCallback(PublicationViewModel publicationViewModel, boolean retryable, boolean reloadOnSuccess, OrderHelper.OrderState callbackState) {
        this.this$0 = publicationViewModel;
        this.retryable = retryable;
        this.reloadOnSuccess = reloadOnSuccess;
        this.callbackState = callbackState;
    }

    @Override
    public final void onComplete() {
        this.this$0.showProgress.postValue(Boolean.FALSE);
        // With retryable false, completion only hides the progress; otherwise reloadOnSuccess
        // picks between showing the subscribe control and flagging the download as finished.
        if (retryable) {
            if (reloadOnSuccess) {
                this.this$0.isSubscribeVisible.postValue(Boolean.TRUE);
            } else {
                this.this$0.isDownloadFinished.postValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public final void onMessage(String str) {
        this.this$0.showProgress.postValue(Boolean.FALSE);
        // A failed change puts the order's auto-download flag back.
        callbackState.autoDownload = !retryable;
        this.this$0.updateSubscribed();
        // A null message becomes an empty string, so downloadMessage observers never receive null.
        if (str == null) {
            str = "";
        }
        this.this$0.downloadMessage.postValue(str);
    }
}

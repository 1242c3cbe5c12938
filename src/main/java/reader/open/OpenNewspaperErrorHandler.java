/*
 * Error consumer for the IssueEvent subscription made in IssueOpenController.openWithCallback: it
 * dismisses that controller's progress dialog, logs the error and reports the stored completed
 * flag to the waiting callback.
 */
package reader.open;

import android.app.Activity;

import app.callbacks2.ReaderActivity;
import app.core.OrderHelper;

public final class OpenNewspaperErrorHandler implements io.reactivex.functions.Consumer {
    public final boolean completed;
    public final ReaderActivity activity;
    public final OrderHelper.ResultCallback callback;
    public final IssueOpenController opener;

    public OpenNewspaperErrorHandler(IssueOpenController issueOpenController, OrderHelper.ResultCallback resultCallback, ReaderActivity readerActivity, boolean completed) {

        this.opener = issueOpenController;
        this.callback = resultCallback;
        this.activity = readerActivity;
        this.completed = completed;
    }

    @Override
    public final void accept(Object obj) {
        IssueOpenController issueOpenController = this.opener;
        OrderHelper.ResultCallback resultCallback = this.callback;
        Activity activity = this.activity;
        boolean completed = this.completed;
        Throwable th = (Throwable) obj;
        issueOpenController.dismissProgress();
        timber.log.Timber.e(th);
        // The callback is skipped when it is absent or the activity is finishing, so no result
        // reaches a closing screen.
        if (resultCallback != null && !activity.isFinishing()) {
            resultCallback.onResult(completed);
        }
    }
}

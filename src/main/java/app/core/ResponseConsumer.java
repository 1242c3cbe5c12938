/*
 * RxJava consumer for OrderHelper results that branches on mode. Mode 0 passes a GetIssuesResponse
 * to handleResponse unless the activity is finishing. Any other mode takes an IssueTarget, syncs
 * its service into the marker's view, and reports success when it matches the order's issue code.
 */
package app.core;

import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

import vb.CallbackDispatcher;

public final class ResponseConsumer implements io.reactivex.functions.Consumer {

    public final int mode;
    public final OrderHelper presenter;

    public ResponseConsumer(OrderHelper presenter, int mode) {
        super();
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            default:
                OrderHelper presenter1 = this.presenter;
                OrderHelper.IssueTarget issue = (OrderHelper.IssueTarget) value;

                // Runs under the helper's lock, so state, marker and callback are read and updated
                // together.
                synchronized (presenter1) {
                    // The marker is cast to CallbackDispatcher and its target to
                    // ArticleDetailsView. The view's service is replaced only when the issue's
                    // service differs from the state's.
                    if (presenter1.marker != null && !issue.service.equals(presenter1.state.service)) {
                        OrderHelper.OrderMarker marker = presenter1.marker;
                        Service service = issue.service;
                        ((ArticleDetailsView) ((CallbackDispatcher) marker).target).service = service;
                    }

                    if (presenter1.state.issueCode.equals(issue.issueCode))
                        presenter1.notifyCallback(true);
                }
                break;
            case 0:
                OrderHelper presenter0 = this.presenter;
                GetIssuesResponse response = (GetIssuesResponse) value;
                if (!presenter0.activity.isFinishing())
                    presenter0.handleResponse(response, null);
        }
    }

}

/*
 * Result callback for a newspaper order: it logs the outcome, opens the issue from the library
 * when the order succeeded and openInLibrary was set, and shows the router fragment when the
 * request_user_info preference is true, clearing that flag first.
 */
package reader.open;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import app.callbacks2.ReaderActivity;
import app.catalog.Publication;
import app.core.OrderHelper;
import app.di.AppComponent3;
import host.ActivityHost;
import app.actions.ArticleActions;

public final class OpenNewspaperCallback implements OrderHelper.ResultCallback {

    public final Publication order;
    public final IssueOpenController.OpenOptions options;
    public final ReaderActivity activity;
    public final NewspaperInfo newspaperInfo;
    public final Runnable onDone;

    public OpenNewspaperCallback(Publication order, IssueOpenController.OpenOptions options, ReaderActivity activity, NewspaperInfo newspaperInfo, Runnable onDone) {
        this.order = order;
        this.options = options;
        this.activity = activity;
        this.newspaperInfo = newspaperInfo;
        this.onDone = onDone;
    }

    @Override
    public final void onResult(boolean success) {
        // Logged for every result, whether or not the order succeeded.
        final String message = "Order completed for " + order.title;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("OpenNewspaperHelper");
        logger.d(message);

        // Both conditions are required, so a failed order never opens the issue here.
        if (success && options.openInLibrary) {
            logger.tag("OpenNewspaperHelper");
            logger.d("Opening My Library Item");
            NewspaperOpenHelper.openIssueIfReady(activity, newspaperInfo, onDone);
        }

        // Runs whatever the result; the flag is reset before showing the fragment, so a later
        // result does not show it again, and an activity that is not an ActivityHost only gets the
        // reset.
        if (AppComponent3.getInstance().getSettings().preferences.getBoolean("request_user_info", false)) {
            AppComponent3.getInstance().getSettings().setUserInfoRequested(false);
            if (activity instanceof ActivityHost) {
                final RouterFragment fragment = ArticleActions.getRouter(activity);
                AppComponent3.getInstance().getArticleActions().showFragment(fragment);
            }
        }
    }
}

package flow;

import com.evsanor.laopinion.android.R;

import io.reactivex.functions.Consumer;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/** A purchase started from the article details failed: the user sees the error. */
public final class PurchaseErrorHandler implements Consumer<Throwable> {
    public final ArticleDetailsView view;

    public PurchaseErrorHandler(ArticleDetailsView view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable error) {
        view.getUserNotification().createAlert(view.getContext(),
                view.getContext().getString(R.string.error_connection), error.getMessage()).show();
    }
}

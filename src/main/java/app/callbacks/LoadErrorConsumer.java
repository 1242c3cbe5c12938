package app.callbacks;

import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

import app.core.OrderHelper;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * The error side of a load, picked by kind: 7 an issue load of the order helper (shown like a
 * failed response), 11 an article load of the article view (progress stops, the error is logged).
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public LoadErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        if (kind == 7) {
            OrderHelper helper = (OrderHelper) target;
            helper.handleResponse(null, error instanceof ResponseException ? (ResponseException) error : null);
        } else {
            ArticleDetailsView view = (ArticleDetailsView) target;
            Timber.e(error);
            view.loadRequested = false;
            view.updateButtonVisibility();
        }
    }
}

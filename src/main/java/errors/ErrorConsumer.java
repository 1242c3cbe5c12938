package errors;

import app.core.Resource;
import catalog2.FeaturedCache;
import io.reactivex.functions.Consumer;

/**
 * Error consumer of a load, picked by kind. Kind 5: the featured publications request of a
 * FeaturedCache failed; its resource becomes a recoverable Failure keeping the data it had.
 * Kinds 1 and 10: an article source's profile and an article's translation (article details).
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorConsumer(Object target, Object extra, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ErrorConsumer(Object target, int kind) {
        this(target, null, kind);
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 5: {
                timber.log.Timber.e(error);
                FeaturedCache cache = (FeaturedCache) target;
                cache.publicationsResource = cache.publicationsResource.createError(error.getMessage(), true,
                        cache.publicationsResource.getData(), false);
                break;
            }
            case 1:
                // The full profile of an article's source (ArticleDetailsView.loadAuthorProfile)
                // failed to load: its subject holds the recoverable failure.
                ((io.reactivex.subjects.BehaviorSubject) target).onNext(new app.core.Resource.Failure<>(error.getMessage(), true));
                break;
            case 10: {
                // The translation the article details asked for failed: the article stays as it
                // is, and the badge and listener are told of the failure.
                com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView view =
                        (com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView) target;
                app.core.Resource<Boolean> result = new app.core.Resource.Failure<>(error.getMessage(), true);
                view.setTranslationBadge(result);
                if (view.listener != null) {
                    view.listener.onTranslationChanged(result, view.article);
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

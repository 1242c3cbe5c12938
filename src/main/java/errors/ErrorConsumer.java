package errors;

import app.core.Resource;
import catalog2.FeaturedCache;
import io.reactivex.functions.Consumer;

/**
 * Error consumer of a load, picked by kind. Kind 5: the featured publications request of a
 * FeaturedCache failed; its resource becomes a recoverable Failure keeping the data it had.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final Object extra;
    public final int kind;

    public ErrorConsumer(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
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
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

package catalogitems;

import app.core.Resource;
import catalog2.FeaturedCache;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Error consumer of a load, picked by kind. Kind 6: a FeaturedCache's featured content failed; its
 * resource becomes a recoverable Failure keeping the data it had, and the callback gets it.
 */
public final class ContentErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final Function1<Object, ?> callback;
    public final int kind;

    public ContentErrorConsumer(Object target, Function1 callback, int kind) {
        this.target = target;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 6: {
                timber.log.Timber.e(error);
                FeaturedCache cache = (FeaturedCache) target;
                cache.featuredResource = cache.featuredResource.createError(error.getMessage(), true,
                        cache.featuredResource.getData(), false);
                callback.invoke(cache.featuredResource);
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

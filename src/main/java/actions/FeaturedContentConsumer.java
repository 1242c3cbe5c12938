package actions;

import com.evsanor.pressreader.android.publications.model.FeaturedContent;

import java.util.List;

import app.core.Resource;
import catalog2.FeaturedCache;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Success consumer of a load, picked by kind. Kind 10: a FeaturedCache's featured content arrived;
 * it becomes the cache's featured resource and the callback gets it.
 */
public final class FeaturedContentConsumer implements Consumer<Object> {
    public final Object target;
    public final Function1<Object, ?> callback;
    public final int kind;

    public FeaturedContentConsumer(Object target, Function1 callback, int kind) {
        this.target = target;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 10: {
                FeaturedCache cache = (FeaturedCache) target;
                cache.featuredResource = new Resource.Success<>((List<FeaturedContent>) result, false);
                callback.invoke(cache.featuredResource);
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

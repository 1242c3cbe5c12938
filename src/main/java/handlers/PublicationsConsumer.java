package handlers;

import com.evsanor.pressreader.android.publications.model.FeaturedContent;

import java.util.List;

import app.core.Resource;
import catalog2.FeaturedCache;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Success consumer of a load, picked by kind. Kind 9: the featured publications of a FeaturedCache
 * arrived; they become its publications resource and the callback gets it.
 */
public final class PublicationsConsumer implements Consumer<Object> {
    public final Object target;
    public final Function1<Object, ?> callback;
    public final int kind;

    public PublicationsConsumer(Object target, Function1 callback, int kind) {
        this.target = target;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 9: {
                FeaturedCache cache = (FeaturedCache) target;
                cache.publicationsResource = new Resource.Success<>(
                        (List<FeaturedContent.FeaturedContentPublication>) result, false);
                callback.invoke(cache.publicationsResource);
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

/*
 * Callback that narrows a loaded list of publications to those whose cid is in allowedIds and
 * passes the result on. It stores the wrapped result in the loader's cachedServices first. It then
 * passes that same object to onResult, so the cache is already updated when the listener runs.
 * Missing data becomes a Failure, while a present list, even an empty one, becomes a Success.
 */
package app.catalog.filter;

import app.catalog.Publication;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.Resource;

public final class ServiceFilterInvoker extends Lambda implements Function1
{
    public final Function1<Resource<List<? extends Publication>>, Unit> onResult;
    public final List<String> allowedIds;
    public final ServiceResourceLoader loader;

    public ServiceFilterInvoker(final ServiceResourceLoader loader, final Function1<? super Resource<List<Publication>>, Unit> onResult, final List<String> allowedIds) {
        super(1);
        this.onResult = (Function1<Resource<List<? extends Publication>>, Unit>)(Function1)onResult;
        this.allowedIds = allowedIds;
        this.loader = loader;
    }
    
    @Override
    public final Object invoke(final Object p0) {
        List<Publication> list = null;
        final Resource resource = (Resource)p0;
        Intrinsics.checkNotNullParameter((Object)resource, "resource");
        final List<Publication> data = (List<Publication>)resource.getData();
        if (data != null) {
            final List<String> allowedIds = this.allowedIds;
            final List<Publication> matching = new ArrayList<Publication>();
            for (final Object next : data) {
                // Source order and duplicates are kept, and contains is a linear scan, so cost
                // grows with both list sizes. Example: ids [a, c] over cids a, b, c, a keep a, c,
                // a.
                if (allowedIds.contains(((Publication)next).cid)) {
                    matching.add((Publication)next);
                }
            }
            list = matching;
        }
        Object o;
        if (list == null) {
            o = new Resource.Failure<List<Publication>>("", false, null, 12);
        }
        else {
            o = new Resource.Success<List<Publication>>(list, false);
        }
        this.loader.cachedServices = (Resource<List<Publication>>)o;
        this.onResult.invoke((Resource)this.loader.cachedServices);
        return Unit.INSTANCE;
    }
}

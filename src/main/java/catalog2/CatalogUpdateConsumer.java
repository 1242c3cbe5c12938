/*
 * Success handler for a catalog load started by CatalogRepository.loadCatalog. It writes the
 * outcome into the repository's catalogs map, passes a Success to the load callback, and starts
 * one follow-up load when another request arrived during this one.
 */
package catalog2;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.core.Resource;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CatalogUpdateConsumer implements Consumer {

    public final CatalogRepository catalog;

    public final NewspaperFilter filter;

    public final List emptyCatalogResponse;

    public final Resource resource;

    public final boolean notifyCompletion;

    public final Function1 loadCompletion;


    public CatalogUpdateConsumer(CatalogRepository catalog, NewspaperFilter filter, List emptyCatalogResponse, Resource resource, Function1 loadCompletion) {

        this.catalog = catalog;

        this.filter = filter;

        this.emptyCatalogResponse = emptyCatalogResponse;

        this.resource = resource;

        // Always false from this constructor. The empty-response branch below calls loadCompletion
        // only when this flag is true.
        this.notifyCompletion = false;

        this.loadCompletion = loadCompletion;

    }

    @Override

    public final void accept(Object obj) {

        CatalogRepository catalog = this.catalog;

        NewspaperFilter key = this.filter;

        List emptyCatalogResponse = this.emptyCatalogResponse;

        Resource resource = this.resource;

        boolean notifyCompletion = this.notifyCompletion;

        Function1 loadCompletion = this.loadCompletion;

        List catalog2 = (List) obj;

        Intrinsics.checkNotNullParameter(catalog, "this$0");

        Intrinsics.checkNotNullParameter(key, "$filter");

        Intrinsics.checkNotNullParameter(emptyCatalogResponse, "$emptyCatalogResponse");

        Intrinsics.checkNotNullParameter(resource, "$resource");

        Intrinsics.checkNotNullParameter(loadCompletion, "$loadCompletion");

        // The flag is read before the map is updated, and a missing entry counts as no reload
        // pending.
        Boolean bool = catalog.loadingFlags.get(key);

        if (bool == null) {

            bool = Boolean.FALSE;

        }

        boolean reloadPending = bool.booleanValue();

        // This compares by identity, not equality. Only the sentinel list from CatalogFunction
        // matches, so a real empty result still becomes a Success.
        if (catalog2 == emptyCatalogResponse) {

            // The resource captured before the load replaces the Cached entry, so the entry no
            // longer reads as Cached.
            catalog.catalogs.put(key, resource);

            if (notifyCompletion) {
                loadCompletion.invoke(Resource.createErrorDefaults(resource, "", true, null, false, 12, null));
            }

        } else {

            Intrinsics.checkNotNullExpressionValue(catalog2, "items");

            Resource.Success success = Resource.successDefaults(resource, catalog2, false, 2, null);

            catalog.catalogs.put(key, success);

            loadCompletion.invoke(success);

        }

        if (reloadPending) {

            // The flag is removed before reloading and the entry is no longer Cached, so
            // loadCatalog starts a new load instead of setting the flag again. For example, two
            // calls made during one load still lead to only one reload.
            catalog.loadingFlags.remove(key);

            catalog.loadCatalog(key, loadCompletion);

        }

    }

}

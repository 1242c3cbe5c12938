/*
 * Maps a Boolean flag to the Single that supplies a newspaper list for a filter, for one of two
 * owners chosen by kind: 0 means CatalogRepository, and any other value means
 * LatestIssuesRepository. A true flag short-circuits to a Single of the shared
 * emptyCatalogResponse list. A false flag asks the owner's lazily resolved catalog for newspapers
 * and maps the result with a CallbackRouter built from the filter.
 */
package catalog2;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.dispatch.CallbackRouter;



import kotlin.jvm.internal.Intrinsics;


import io.reactivex.functions.Function;

import io.reactivex.internal.operators.single.SingleMap;

import io.reactivex.Single;

import java.util.List;

public final class CatalogFunction implements Function {

    public final Object owner;

    /**
     * The exact list instance that CatalogUpdateConsumer compares by identity, to tell a skipped
     * load apart from a real but empty result.
     */
    public final List emptyCatalogResponse;

    public final NewspaperFilter filter;

    public final int kind;


    public CatalogFunction(List emptyCatalogResponse, Object owner, NewspaperFilter filter, int kind) {

        this.kind = kind;

        this.emptyCatalogResponse = emptyCatalogResponse;

        this.owner = owner;

        this.filter = filter;

    }

    @Override

    public final Object apply(Object obj) {

        // The owner cast depends on kind. A kind of 0 with a LatestIssuesRepository owner, or any
        // other kind with a CatalogRepository owner, fails with ClassCastException.
        switch (this.kind) {

            case 0:

                List emptyCatalogResponse = this.emptyCatalogResponse;

                CatalogRepository catalogRepository = (CatalogRepository) this.owner;

                NewspaperFilter filter = this.filter;

                Boolean bool = (Boolean) obj;

                Intrinsics.checkNotNullParameter(emptyCatalogResponse, "$emptyCatalogResponse");

                Intrinsics.checkNotNullParameter(catalogRepository, "this$0");

                Intrinsics.checkNotNullParameter(filter, "$filter");

                Intrinsics.checkNotNullParameter(bool, "it");

                if (bool.booleanValue()) {

                    Single emptyStream = Single.just(emptyCatalogResponse);

                    return emptyStream;

                }

                // getValue resolves the lazy catalog on first use and returns that same instance
                // afterwards.
                Single catalogStream = ((catalog.CatalogRepository) catalogRepository.catalogManager.getValue()).getNewspapers(filter);

                CallbackRouter biFunction = new CallbackRouter(filter, 9);

                return new SingleMap<>(catalogStream, biFunction);

            default:

                List emptyCatalogResponse2 = this.emptyCatalogResponse;

                LatestIssuesRepository latestIssuesRepository = (LatestIssuesRepository) this.owner;

                NewspaperFilter filter2 = this.filter;

                Boolean bool2 = (Boolean) obj;

                Intrinsics.checkNotNullParameter(emptyCatalogResponse2, "$emptyCatalogResponse");

                Intrinsics.checkNotNullParameter(latestIssuesRepository, "this$0");

                Intrinsics.checkNotNullParameter(filter2, "$newspaperFilter");

                Intrinsics.checkNotNullParameter(bool2, "it");

                if (bool2.booleanValue()) {

                    Single emptyStream2 = Single.just(emptyCatalogResponse2);

                    return emptyStream2;

                }

                Single catalogStream2 = ((catalog.CatalogRepository) latestIssuesRepository.serviceLazy.getValue()).getNewspapers(filter2);

                CallbackRouter biFunction2 = new CallbackRouter(filter2, 9);

                return new SingleMap<>(catalogStream2, biFunction2);

        }

    }

}

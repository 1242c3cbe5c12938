/*
 * Maps the Boolean from the service step of the latest-issues chain to the next Single. True emits
 * the shared empty list at once. False queries the catalogue repository with the captured filter.
 */
package catalog2;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import catalog.CatalogRepository;

public final class EmptyOrFilterMapper implements io.reactivex.functions.Function {
    public final List emptyCatalogResponse;
    public final LatestIssuesRepository owner;
    public final NewspaperFilter newspaperFilter;

    @Override
    public final Object apply(final Object result) {
        final List emptyCatalogResponse = this.emptyCatalogResponse;
        final LatestIssuesRepository owner = this.owner;
        final NewspaperFilter newspaperFilter = this.newspaperFilter;
        final Boolean shouldSkip = (Boolean) result;
        // Each check throws when a captured value or the upstream Boolean is null, before any
        // branch runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyCatalogResponse, "$emptyCatalogResponse");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newspaperFilter, "$newspaperFilter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shouldSkip, "it");
        if (shouldSkip.booleanValue()) {
            // The exact list instance is emitted, not an equal one, because IssuesLoadMapper and
            // the result handler recognise this case by reference.
            io.reactivex.Single single = io.reactivex.Single.just(emptyCatalogResponse);
            return single;
        }
        // The repository is resolved through the owner's lazy on first use, and the cast expects
        // ServiceSupplier's catalog to be a CatalogRepository.
        CatalogRepository searchRepository = (CatalogRepository) owner.serviceLazy.getValue();

        return searchRepository.getNewspapers(newspaperFilter);
    }

    public EmptyOrFilterMapper(List list, final LatestIssuesRepository owner, final NewspaperFilter newspaperFilter) {
        this.emptyCatalogResponse = list;
        this.owner = owner;
        this.newspaperFilter = newspaperFilter;
    }
}

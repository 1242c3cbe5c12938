package catalog2;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import repository.CatalogRepository;

/**
 * Maps the service check to either the sentinel list or a catalog query for the filter.
 */
public final class EmptyOrFilterMapper implements nn.h_2 {
    public final List emptyCatalogResponse;
    public final LatestIssuesRepository owner;
    public final NewspaperFilter newspaperFilter;

    @Override
    public final Object apply(final Object result) {
        final List emptyCatalogResponse = this.emptyCatalogResponse;
        final LatestIssuesRepository owner = this.owner;
        final NewspaperFilter newspaperFilter = this.newspaperFilter;
        final Boolean shouldSkip = (Boolean) result;
        xo.i_2.f(emptyCatalogResponse, "$emptyCatalogResponse");
        xo.i_2.f(owner, "this$0");
        xo.i_2.f(newspaperFilter, "$newspaperFilter");
        xo.i_2.f(shouldSkip, "it");
        // Emits the shared sentinel instance. Later steps compare by identity to tell a skipped
        // load from an empty catalog.
        if (shouldSkip.booleanValue()) {
            kn.u_2 single = kn.u_2.s(emptyCatalogResponse);
            return single;
        }
        // The catalog repository is resolved lazily on first use.
        CatalogRepository searchRepository = (CatalogRepository) owner.serviceLazy.getValue();

        return searchRepository.getNewspapers(newspaperFilter);
    }

    public EmptyOrFilterMapper(List list, final LatestIssuesRepository owner, final NewspaperFilter newspaperFilter) {
        this.emptyCatalogResponse = list;
        this.owner = owner;
        this.newspaperFilter = newspaperFilter;
    }
}

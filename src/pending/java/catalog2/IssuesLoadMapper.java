package catalog2;

import java.util.Date;
import java.util.List;

import app.catalog.Publication;
import core.Resource;
import core.ResultMapper;

/**
 * Turns the catalog newspapers for a key into the matching issue request and combines the two
 * results.
 */
public final class IssuesLoadMapper implements nn.h_2 {
    public final List emptyCatalogResponse;
    public final Resource resource;
    public final LatestIssuesRepository repository;
    public final ko.h_2 key;
    public final boolean forceRefresh;

    @Override
    public final Object apply(final Object result) {
        final List emptyCatalogResponse = this.emptyCatalogResponse;
        final Resource resource = this.resource;
        final LatestIssuesRepository repository = this.repository;
        final ko.h_2 key = this.key;
        final boolean forceRefresh = this.forceRefresh;
        List newspapers = (List) result;
        xo.i_2.f(emptyCatalogResponse, "$emptyCatalogResponse");
        xo.i_2.f(repository, "this$0");
        xo.i_2.f(key, "$key");
        xo.i_2.f(newspapers, "newspapers");
        // The sentinel passes through untouched so LatestIssuesRepository's handlers can still
        // recognise it by identity.
        if (newspapers == emptyCatalogResponse) {
            kn.u_2 last = kn.u_2.s(new ko.h_2<>(null, emptyCatalogResponse));

            return last;
        } else if (newspapers.size() == 0) {
            kn.u_2 single = kn.u_2.s(new ko.h_2<>(null, lo.s_2.a));
            return single;
        } else if (resource != null) {
            xo.z_2 endDate = new xo.z_2<>();
            // On the first-page path the end date stays unset. Otherwise it is bounded by the
            // key's last update date, if one is recorded.
            if (!forceRefresh) {
                Date lastUpdateDate = repository.lastUpdateDates.get(key);
                if (lastUpdateDate != null) {
                    endDate.a = lastUpdateDate;
                }
            }
            final List<String> cids = repository.parseCids(key);
            kn.u_2 stream;
            // Several CIDs use the multi-date request. A single CID uses IssuesFetcher.
            if (cids.size() > 1) {
                List loadedIssues = (List) resource.getData();
                int skip = 0;
                // The count covers the whole list, so iteration order does not matter. Dates D1,
                // D2, D2, D2 with reference D2 give skip 3.
                if (loadedIssues != null && !loadedIssues.isEmpty()) {
                    // Counts the loaded issues that share the reference issue's date
                    Date referenceDate = ((Publication) lo.q.B2(loadedIssues)).issueDate;
                    lo.c0_2 reversed = new lo.c0_2<>(loadedIssues);
                    lo.c_2.b_2 iterator = reversed.new b_2();
                    while (iterator.hasNext()) {
                        if (xo.i_2.a(((Publication) iterator.next()).issueDate, referenceDate)) {
                            skip++;
                        }
                    }
                }
                stream = kn.u_2.r(new IssueDatesFetcher(cids, endDate, forceRefresh, repository, skip, key));
            } else {
                stream = kn.u_2.r(new IssuesFetcher(cids, key, forceRefresh, repository, endDate));
            }
            return stream.F(go.a_2.c).t(new ResultMapper(newspapers, 10));
        }
        kn.u_2 stream = null;
        return stream;
    }

    public IssuesLoadMapper(List list, final Resource resource, final LatestIssuesRepository repository, final ko.h_2 pair, final boolean z) {
        this.emptyCatalogResponse = list;
        this.resource = resource;
        this.repository = repository;
        this.key = pair;
        this.forceRefresh = z;
    }
}

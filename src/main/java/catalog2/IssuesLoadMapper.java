/*
 * Second step of the latest-issues chain. It turns the newspaper list from EmptyOrFilterMapper
 * into a Single of a pair. The shared empty list passes through paired with null. A fresh empty
 * list gives null with an empty list. Otherwise, when a previous resource exists, it loads issue
 * dates through IssueDatesFetcher for several CIDs or IssueDatesLoader for one. That load runs on
 * the io scheduler and its result is mapped by ResultMapper together with the newspapers.
 */
package catalog2;

import java.util.Date;
import java.util.List;

import app.catalog.Publication;
import app.core.Resource;
import core.ResultMapper;

public final class IssuesLoadMapper implements io.reactivex.functions.Function {
    public final List emptyCatalogResponse;
    public final Resource resource;
    public final LatestIssuesRepository repository;
    public final kotlin.Pair key;
    public final boolean isFirstPage;

    @Override
    public final Object apply(final Object result) {
        final List emptyCatalogResponse = this.emptyCatalogResponse;
        final Resource resource = this.resource;
        final LatestIssuesRepository repository = this.repository;
        final kotlin.Pair key = this.key;
        final boolean isFirstPage = this.isFirstPage;
        List newspapers = (List) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyCatalogResponse, "$emptyCatalogResponse");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newspapers, "newspapers");
        // Reference comparison: only the sentinel list created for this request takes this branch,
        // and an unrelated empty list falls to the next one.
        if (newspapers == emptyCatalogResponse) {
            io.reactivex.Single last = io.reactivex.Single.just(new kotlin.Pair<>(null, emptyCatalogResponse));

            return last;
        } else if (newspapers.size() == 0) {
            io.reactivex.Single single = io.reactivex.Single.just(new kotlin.Pair<>(null, kotlin.collections.EmptyList.INSTANCE));
            return single;
        } else if (resource != null) {
            kotlin.jvm.internal.Ref.ObjectRef endDate = new kotlin.jvm.internal.Ref.ObjectRef<>();
            // The first page starts from the newest issues with no end date. Later pages continue
            // from the key's stored last update date when one exists.
            if (!isFirstPage) {
                Date lastUpdateDate = repository.lastUpdateDates.get(key);
                if (lastUpdateDate != null) {
                    endDate.element = lastUpdateDate;
                }
            }
            final List<String> cids = repository.parseCids(key);
            io.reactivex.Single stream;
            if (cids.size() > 1) {
                List loadedIssues = (List) resource.getData();
                int skip = 0;
                // The loop scans the whole list, not only its tail. Example: dates [D1, D2, D1,
                // D2] with last D2 give skip 2, and [D2, D2, D2] give 3.
                if (loadedIssues != null && !loadedIssues.isEmpty()) {
                    // Counts the loaded issues that share the reference issue's date
                    Date referenceDate = ((Publication) kotlin.collections.CollectionsKt.last(loadedIssues)).issueDate;
                    List reversed = kotlin.collections.CollectionsKt.asReversed(loadedIssues);
                    java.util.Iterator iterator = reversed.iterator();
                    while (iterator.hasNext()) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((Publication) iterator.next()).issueDate, referenceDate)) {
                            skip++;
                        }
                    }
                }
                // isFirstPage is passed as useLimit, so the page size is sent only on the first
                // page.
                stream = io.reactivex.Single.fromCallable(new IssueDatesFetcher(cids, endDate, isFirstPage, repository, skip, key));
            } else {
                stream = io.reactivex.Single.fromCallable(new IssueDatesLoader(cids, key, isFirstPage, repository, endDate));
            }
            // subscribeOn(io) moves the blocking request off the computation thread the chain was
            // subscribed on.
            return stream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new ResultMapper(newspapers, 10));
        }
        io.reactivex.Single stream = null;
        return stream;
    }

    public IssuesLoadMapper(List list, final Resource resource, final LatestIssuesRepository repository, final kotlin.Pair pair, final boolean isFirstPage) {
        this.emptyCatalogResponse = list;
        this.resource = resource;
        this.repository = repository;
        this.key = pair;
        this.isFirstPage = isFirstPage;
    }
}

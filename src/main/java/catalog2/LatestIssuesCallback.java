/*
 * Success consumer for a section request started by LatestIssuesRepository.getSectionIssues. It
 * stores the outcome in sectionIssueCache and passes it to loadCompletion. When a further load of
 * the same section was asked for while this request ran, it then calls getSectionIssues again.
 */
package catalog2;

import java.util.List;

import app.core.Resource;

public final class LatestIssuesCallback implements io.reactivex.functions.Consumer {
    public final LatestIssuesRepository repository;
    public final kotlin.Pair key;
    public final List emptyCatalogResponse;
    public final Resource resource;
    public final kotlin.jvm.functions.Function1 loadCompletion;

    @Override
    public final void accept(final Object result) {
        final LatestIssuesRepository repository = this.repository;
        final kotlin.Pair key = this.key;
        final List emptyCatalogResponse = this.emptyCatalogResponse;
        final Resource resource = this.resource;
        final kotlin.jvm.functions.Function1 loadCompletion = this.loadCompletion;

        List catalogResponse = (List) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyCatalogResponse, "$emptyCatalogResponse");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resource, "$resource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadCompletion, "$loadCompletion");
        Boolean bool = repository.sectionEndReached.get(key);
        // A key with no flag counts as false.
        final boolean isEndReached = bool == null ? Boolean.FALSE : bool.booleanValue();
        // The sentinel means the request was skipped. The pre-request resource is stored back in
        // place of the Cached marker that getSectionIssues put there.
        if (catalogResponse == emptyCatalogResponse) {
            repository.sectionIssueCache.put(key, resource);
            loadCompletion.invoke(resource);
        } else if (catalogResponse != null) {
            // Builds a success from the previous resource carrying the new list.
            Resource newState = Resource.successDefaults(resource, catalogResponse, false, 2, null);
            repository.sectionIssueCache.put(key, newState);
            loadCompletion.invoke(newState);
        }
        // The flag is removed before calling getSectionIssues again. That call re-reads the cache
        // just written and sets the flag anew only if it finds a Cached entry.
        if (isEndReached) {
            repository.sectionEndReached.remove(key);
            repository.getSectionIssues(key, loadCompletion);
        }
    }

    public LatestIssuesCallback(final LatestIssuesRepository repository, final kotlin.Pair pair, final List list, final Resource resource, final kotlin.jvm.functions.Function1 callback) {
        this.repository = repository;
        this.key = pair;
        this.emptyCatalogResponse = list;
        this.resource = resource;
        this.loadCompletion = callback;
    }
}

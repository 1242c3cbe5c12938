/*
 * Replaces hub results that carry no titles with a connection error or an empty cached result. The
 * owning HubViewModel's isLatestIssues and singleTitle flags decide whether the result is touched
 * at all.
 */
package app.publications.hub2;

import com.evsanor.laopinion.android.R;

import items.PublicationsHubItem;

import app.core.Resource;

import app.util.AppUtils;

public final class ConnectionErrorMapper<I, O> implements androidx.arch.core.util.Function<Resource<PublicationsHubItem>, Resource<PublicationsHubItem>> {
    public final HubViewModel owner;

    public ConnectionErrorMapper(HubViewModel hubViewModel) {
        this.owner = hubViewModel;
    }

    @Override
    public final Resource apply(Resource obj) {
        Resource resource = (Resource) obj;
        HubViewModel hubViewModel = this.owner;
        Boolean bool = hubViewModel.singleTitle;
        // The result passes through unchanged only when isLatestIssues is true and singleTitle is
        // exactly false. A null singleTitle counts as true.
        if (!hubViewModel.isLatestIssues || bool == null || bool) {
            if (resource instanceof Resource.Success) {
                Resource.Success success = (Resource.Success) resource;
                // A success with at least one of the three collections non-empty is returned as
                // is. An empty success falls through to the error check below.
                if (!((PublicationsHubItem) success.data).newspaperItems.isEmpty() || !((PublicationsHubItem) success.data).cache.isEmpty() || !((PublicationsHubItem) success.data).newspapers.isEmpty()) {
                    return resource;
                }
            }
            // An error result becomes a Failure carrying the localized connection error text. Any
            // other result becomes a Cached resource with no data.
            if (AppUtils.isErrorResult(resource)) {
                resource = new Resource.Failure<>(this.owner.resources.getString(R.string.error_connection), true, null, 12);
            } else {
                resource = new Resource.Cached<>(null, 3);
            }
        }
        return resource;
    }
}

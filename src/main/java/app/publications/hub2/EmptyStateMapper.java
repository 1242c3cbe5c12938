/*
 * Derives an empty-state flag from the hub result. The flag is true only for a successful result
 * outside latest-issues mode whose newspaperItems, cache and newspapers are all empty.
 */
package app.publications.hub2;

import items.PublicationsHubItem;

import app.core.Resource;

public final class EmptyStateMapper<I, O> implements androidx.arch.core.util.Function<Resource<PublicationsHubItem>, Resource<Boolean>> {
    public final HubViewModel owner;

    public EmptyStateMapper(HubViewModel hubViewModel) {
        this.owner = hubViewModel;
    }

    @Override
    public final Resource apply(Resource obj) {
        Resource resource = (Resource) obj;
        boolean isLatestIssues = this.owner.isLatestIssues;
        boolean z = false;
        if (!isLatestIssues && resource instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) resource;
            if (((PublicationsHubItem) success.data).newspaperItems.isEmpty() && ((PublicationsHubItem) success.data).cache.isEmpty() && ((PublicationsHubItem) success.data).newspapers.isEmpty()) {
                z = true;
            }
        }
        // Non-success inputs, and every input in latest-issues mode, are mapped with false.
        return resource.map(z);
    }
}

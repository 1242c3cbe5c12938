/*
 * Handles events for PublicationsHubViewModel, with the mode given at construction choosing the
 * action: 0 reloads, 1 resets the filter caches and reloads categories with the Boolean it
 * receives, and any other mode marks resultState as loading.
 */
package app.publications;

import app.core.Resource;
import filters.FilterCache;
import queries.ServiceQuery;

public final class AvailabilityConsumer implements nn.e {
    // Selects which event handler runs.
    public final int mode;
    public final PublicationsHubViewModel viewModel;

    @Override // nn.e
    public final void accept(Object obj) {
        int i = this.mode;
        if (i == 0) {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            hubViewModel.reload();
        } else if (i == 1) {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            Boolean bool = (Boolean) obj;
            FilterCache filterCache = FilterCache.getInstance();
            // Each of the three caches is trimmed to a target size of -1 while holding its own
            // lock, and each trim has its own try/catch, so a throw from one is passed to pt.a_2.a
            // and does not stop the others.
            synchronized (filterCache.primaryCache) {
                try {
                    filterCache.primaryCache.trimToSize(-1);
                } catch (Throwable error) {
                    pt.a_2.a(error);
                }
            }
            synchronized (filterCache.secondaryCache) {
                try {
                    filterCache.secondaryCache.trimToSize(-1);
                } catch (Throwable error) {
                    pt.a_2.a(error);
                }
            }
            synchronized (filterCache.tertiaryCache) {
                try {
                    filterCache.tertiaryCache.trimToSize(-1);
                } catch (Throwable error) {
                    pt.a_2.a(error);
                }
            }
            // cachedQuery is refreshed only when a current service exists; with no service the
            // previous query stays in place when loadCategories runs.
            if (hubViewModel.getCurrentService() != null) {
                hubViewModel.cachedQuery = (String) ServiceQuery.create(hubViewModel.getCurrentService()).f();
            }
            hubViewModel.loadCategories(bool);
        } else {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            hubViewModel.resultState.setValue(new Resource.Loading<>());
        }
    }

    public AvailabilityConsumer(PublicationsHubViewModel publicationsHubViewModel, int i) {
        this.mode = i;
        this.viewModel = publicationsHubViewModel;
    }
}

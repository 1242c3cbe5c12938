/*
 * Handles three kinds of event for PublicationsHubViewModel, chosen by the mode given at
 * construction: mode 0 may present the personalization banner once, mode 1 clears the books
 * repository and reloads, and other modes clear the newspapers cache.
 */
package app.publications;

import analytics2.AnalyticsEvents;
import app.di.AppComponent3;

public final class HomeEventConsumer implements nn.e {
    // Selects which event handler runs.
    public final int mode;
    public final PublicationsHubViewModel viewModel;

    @Override // nn.e
    public final void accept(Object obj) {
        int i = this.mode;
        boolean shouldPresent = false;
        if (i == 0) {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            // Presenting sets isRefreshing, so later mode 0 events do not present or track the
            // banner again.
            if (!hubViewModel.isRefreshing && AppComponent3.getComponent().getSettings().contains("DESTINATION_SCREEN_LOCAL_STORE")) {
                shouldPresent = true;
            }
            if (shouldPresent) {
                hubViewModel.isRefreshing = true;
                hubViewModel.isDataLoaded.m(Boolean.TRUE);
                hubViewModel.analyticsTracker.trackBannerEvent(AnalyticsEvents.Card2.PersonalizationCompleted, AnalyticsEvents.BannerAction.Presented, AnalyticsEvents.BannerContext.Publications);
            }
        } else if (i == 1) {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            pt.a_2.a_3 log = pt.a_2.a;
            // Logs under the BOOK tag first; the repository is cleared before reload runs, so the
            // reload starts from an empty books repository.
            log.o("BOOK");
            log.g("ResourceUrlUpdated | subscribe");
            hubViewModel.booksRepository.clear();
            hubViewModel.reload();
        } else {
            PublicationsHubViewModel hubViewModel = this.viewModel;
            hubViewModel.newspapersCache.clear();
        }
    }

    public HomeEventConsumer(PublicationsHubViewModel publicationsHubViewModel, int i) {
        this.mode = i;
        this.viewModel = publicationsHubViewModel;
    }
}

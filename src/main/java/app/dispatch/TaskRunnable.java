/*
 * Runs one of ten steps selected by kind on a single target object. Several branches read the
 * current service from AppComponent3 and, when one is set, block for its thumbnail URL and store
 * it on a view model. Others authorize a service, post a toast event on the bus, run a ready task,
 * start a search or end a loading state. Each branch casts target to its own type, so kind and
 * target must match.
 */
package app.dispatch;

import com.evsanor.pressreader.android.core.Service;

import app.api.PendingTask;
import app.api.ThumbnailProvider;
import app.catalog.CatalogHelper;
import app.di.AppComponent3;
import app.feed.views.FeedSectionView;
import app.publications.PublicationsHubViewModel;
import app.publications.SearchViewModel2;
import app.publications.hub2.HubViewModel;
import app.ui.search.SearchViewModel;
import bus.RxBus;
import extensions.ServiceExtensions;
import hotspot.HotspotManager;
import io.reactivex.functions.Action;
import logging.Logger2;
import notifications.ToastEvent;

public final class TaskRunnable implements Action {

    public final int kind;

    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        boolean latestIssues;
        switch (this.kind) {
            case 0:
                Service service = (Service) this.target;
                // The service is marked as selected in settings before authorization, so the flag
                // stays set even when authorize throws.
                AppComponent3.getInstance().getSettings().setServiceSelected(true);
                try {
                    // The second argument is the inverse of the service's current authorization
                    // state.
                    AppComponent3.getInstance().authorizationManager().authorize(service, !service.isAuthorized());
                    // If authorizing leaves no current service, the authorization manager is
                    // reset.
                    if (AppComponent3.getInstance().getServiceManager().getCurrentService() == null) {
                        AppComponent3.getInstance().authorizationManager().reset();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger2.logTag.setTag("processAuthorizationService");
                    Logger2.logTag.error(e);
                    return;
                }
            case 1:
                ((HotspotManager) this.target).requestHotspotStatus();
                return;
            case 2:
                String message = (String) this.target;
                RxBus.instance.post(new ToastEvent(message));
                return;
            case 3:
                PendingTask pendingTask = (PendingTask) this.target;
                // A task that is not ready is dropped, not retried.
                if (pendingTask.isReady()) {
                    pendingTask.execute();
                    return;
                }
                return;
            case 4:
                HubViewModel hubViewModel = (HubViewModel) this.target;
                Service currentService = AppComponent3.getInstance().getServiceManager().getCurrentService();
                if (currentService != null) {
                    CatalogHelper.prepare(currentService);
                    // blockingGet holds this thread until the URL arrives and rethrows if the
                    // Single fails, which leaves isLatestIssues unchanged.
                    Object thumbnailUrl = ThumbnailProvider.getThumbnailUrl(currentService).blockingGet();
                    hubViewModel.lastCid = (String) thumbnailUrl;
                    // Latest issues are shown if the catalog config asks for them, or otherwise
                    // when the user's access level for this service is 1.
                    if (AppComponent3.getInstance().getConfig().catalog.showLatestIssues || AppComponent3.getInstance().userService().getAccessLevel(ServiceExtensions.toServiceKey(currentService)) == 1) {
                        latestIssues = true;
                    } else {
                        latestIssues = false;
                    }
                    hubViewModel.isLatestIssues = latestIssues;
                    return;
                }
                return;
            case 5:
                SearchViewModel searchViewModel = (SearchViewModel) this.target;
                String filter = searchViewModel.buildNewspaperFilter().query;
                // A null or empty filter query starts no search.
                if (!(filter == null || filter.length() == 0)) {
                    searchViewModel.searchRepository.search(filter);
                    return;
                }
                return;
            case 6:
                PublicationsHubViewModel publicationsHubViewModel = (PublicationsHubViewModel) this.target;
                publicationsHubViewModel.isLoading.setValue(Boolean.FALSE);
                return;
            case 7:
                SearchViewModel2 searchViewModel2 = (SearchViewModel2) this.target;
                Service activeService = AppComponent3.getInstance().getServiceManager().getCurrentService();
                // Without a current service, articleQuery keeps its previous value.
                if (activeService != null) {
                    Object thumbnail = ThumbnailProvider.getThumbnailUrl(activeService).blockingGet();
                    searchViewModel2.articleQuery = (String) thumbnail;
                    return;
                }
                return;
            case 8: {
                // A follow change of a FollowButton went through: the item takes the value the
                // button already shows.
                recommended.FollowButton followButton = (recommended.FollowButton) this.target;
                followButton.item.followed = followButton.following;
                followButton.updateState();
                return;
            }
            default:
                FeedSectionView feedSectionView = (FeedSectionView) this.target;
                // The controller takes the view's current selection before refresh, so the redraw
                // uses it.
                feedSectionView.controller.selection = feedSectionView.currentSelection;
                feedSectionView.refresh();
                return;
        }
    }
}

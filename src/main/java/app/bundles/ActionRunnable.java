/*
 * Packs several small RxJava Action callbacks into one class. The constructor stores a target
 * object and a kind number, and run() switches on kind. Each branch casts the target to the type
 * it expects and then updates that object's state or starts its work. Kinds 0 through 8 each have
 * a fixed target type, and any other kind treats the target as a PendingAction and executes it.
 * Callers must pair each kind with the matching target, because a mismatch fails with a
 * ClassCastException when run() fires, not at construction.
 */
package app.bundles;

import androidx.activity.g_2;

import com.evsanor.pressreader.android.core.Service;

import tasks.PendingAction;
import activities.ActivityUtils;
import app.api.ServiceApi;
import app.api.SubscriptionApi;
import books.BookState;
import books.BookThumbnailRequest;
import app.catalog.Publication;
import app.order.ContentViewModel;
import app.core.OrderHelper;
import app.core.SubscriptionState;
import app.di.AppComponent3;
import downloads.DownloadManager;
import app.publications.hub2.HubViewModel;
import issues.IssueFragment;
import app.publications.PublicationsHubViewModel;
import catalog2.SearchViewModel;
import reader.open.IssueOpenController;
import reader.IssueOpener;
import subscriptions.Subscription;
import tasks.BackgroundTask;
import app.reader.navigation.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements io.reactivex.functions.Action {
    /**
     * Selects the branch in run(). For example, BundleViewModel.startPurchase passes 0, so
     * completion of a purchase clears its loading flag.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match kind.
     */
    public final Object target;

    public ActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            BundleViewModel bundleViewModel = (BundleViewModel) this.target;
            Intrinsics.checkNotNullParameter(bundleViewModel, "this$0");
            bundleViewModel.loadingLiveData.setValue(Boolean.FALSE);
            return;
            case 1:
            BookThumbnailRequest bookThumbnailRequest = (BookThumbnailRequest) this.target;
            Intrinsics.checkNotNullParameter(bookThumbnailRequest, "this$0");
            BookState.Initial initialState = new BookState.Initial(null, 1, null);
            bookThumbnailRequest.state.setValue(initialState);
            return;
            case 2:
            BackgroundTask task = (BackgroundTask) this.target;
            // completed is set before the listener fires, so onComplete already sees the task as
            // finished.
            task.completed = true;
            task.listener.onComplete();
            return;
            case 3:
            IssueFragment issueFragment = (IssueFragment) this.target;
            int type = IssueFragment.TYPE;
            // The fragment's activity goes through ActivityUtils.requireActivity and is cast to
            // BaseActivity. The issue is then opened by the item's cid, in the library view and
            // with progress shown.
            BaseActivity activity = (BaseActivity) ActivityUtils.requireActivity(issueFragment.getActivity());
            IssueOpenController.OpenOptions options = new IssueOpenController.OpenOptions(issueFragment.item.cid);
            options.openInLibrary = true;
            options.showProgress = true;
            IssueOpener.open(activity, options, new g_2(issueFragment, 6));
            return;
            case 4:
            Subscription subscription = (Subscription) this.target;
            Intrinsics.checkNotNullParameter(subscription, "$subscription");
            DownloadManager.registerDownload(subscription, false, true);
            return;
            case 5:
            HubViewModel hubViewModel = (HubViewModel) this.target;
            Intrinsics.checkNotNullParameter(hubViewModel, "this$0");
            hubViewModel.loadNewspapers();
            return;
            case 6:
            PublicationsHubViewModel publicationsHubViewModel = (PublicationsHubViewModel) this.target;
            Intrinsics.checkNotNullParameter(publicationsHubViewModel, "this$0");
            publicationsHubViewModel.rebuildHubItems();
            return;
            case 7:
            SearchViewModel searchViewModel = (SearchViewModel) this.target;
            Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
            Service activeService = AppComponent3.getInstance().getServiceManager().getCurrentService();
            if (activeService != null) {
                // blockingGet() is the blocking get named in the check below, so this branch holds its
                // thread until both URLs arrive; without an active service nothing changes.
                Object thumbnailUrl = ServiceApi.getThumbnailUrl(activeService).blockingGet();
                Intrinsics.checkNotNullExpressionValue(thumbnailUrl, "getThumbnailUrl(service).blockingGet()");
                searchViewModel.query = (String) thumbnailUrl;
                searchViewModel.lastQuery = (String) ServiceApi.getIconUrl(activeService).blockingGet();
                return;
            }
            return;
            case 8:
            ContentViewModel contentViewModel = (ContentViewModel) this.target;
            Intrinsics.checkNotNullParameter(contentViewModel, "this$0");
            OrderHelper.OrderState orderState = contentViewModel.orderModel.state;
            // serviceDetails is filled only once. The service's cached subscriptionState is used
            // when present, and SubscriptionApi is asked only when that is null.
            if (orderState.serviceDetails == null) {
                Service service = orderState.service;
                SubscriptionState subscriptionState = service.subscriptionState;
                if (subscriptionState == null) {
                    orderState.serviceDetails = SubscriptionApi.getSubscriptionStatus(service);
                } else {
                    orderState.serviceDetails = subscriptionState;
                }
            }
            OrderHelper.OrderState downloadState = contentViewModel.orderModel.state;
            // isDownloaded is refreshed on every run. It is true when DownloadManager finds a
            // stored copy of this issue code for the service.
            downloadState.isDownloaded = DownloadManager.findDownloaded(downloadState.issueCode, downloadState.service) != null;
            // Free orders and orders without supplements return here, leaving
            // allSupplementsDownloaded as it was.
            if (contentViewModel.orderModel.order.isFree() || contentViewModel.orderModel.mSupplements.isEmpty()) {
                return;
            }
            // The flag starts true, each supplement ANDs in its own download check, and the loop
            // returns at the first miss. With s1 downloaded and s2 not, the flag is true after s1
            // and false at s2, and s3 is never looked up.
            contentViewModel.orderModel.state.allSupplementsDownloaded = true;
            for (Publication publication : (Iterable<Publication>) contentViewModel.orderModel.mSupplements) {
                OrderHelper.OrderState orderState2 = contentViewModel.orderModel.state;
                orderState2.allSupplementsDownloaded = orderState2.allSupplementsDownloaded && DownloadManager.findDownloaded(publication.cid, orderState2.service) != null;
                if (!contentViewModel.orderModel.state.allSupplementsDownloaded) {
                    return;
                }
            }
            return;
            default:
            ((PendingAction) this.target).execute();
            return;
        }
    }
}

/*
 * Runs one of three deferred actions chosen by kind, casting owner and extra to the types that
 * branch expects. Kind 0 closes a progress dialog and refreshes an accounts screen's selection.
 * Kind 1 drops one subscription from a view model's published list and ends its loading state. Any
 * other kind fetches a thumbnail URL for the current service and then loads categories. If kind
 * and the passed objects do not match, run fails with a ClassCastException.
 */
package app.dispatch;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.api.ThumbnailProvider;
import app.publications.PublicationsHubViewModel;
import io.reactivex.functions.Action;
import model.Subscription;
import app.core.Resource;
import viewmodels.SubscriptionViewModel;

public final class ConfirmRunnable implements Action {

    public final int kind;

    public final Object owner;

    public final Object extra;

    public ConfirmRunnable(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                AccountsFragment accountsFragment = (AccountsFragment) this.owner;
                Dialog dialog = (ProgressDialog) this.extra;
                // Nothing is touched once the fragment is finishing, so a late completion neither
                // dismisses the dialog nor updates the selection.
                if (!accountsFragment.isFinishing()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    accountsFragment.updateSelection();
                    return;
                }
                return;
            case 1:
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) this.owner;
                Subscription subscription = (Subscription) this.extra;
                Resource resource = subscriptionViewModel.subscriptions.getValue();
                ArrayList arrayList = null;
                // A missing Resource or null data leaves arrayList null, and that null is what
                // gets passed to map below.
                List items = resource == null ? null : (List) resource.getData();
                if (items != null) {
                    arrayList = new ArrayList();
                    for (Object item : items) {
                        // Keeps every item whose id differs from the removed one; for ids 3, 5, 7
                        // and a removed id 5 the new list is 3, 7.
                        if (((Subscription) item).id != subscription.id) {
                            arrayList.add(item);
                        }
                    }
                }
                MutableLiveData subscriptions = subscriptionViewModel.subscriptions;
                Resource current = (Resource) subscriptions.getValue();
                // With no current value the LiveData is set to null rather than to a new Resource.
                Resource map = current == null ? null : current.map(arrayList);
                subscriptions.setValue(map);
                subscriptionViewModel.isLoading.setValue(Boolean.FALSE);
                return;
            default:
                PublicationsHubViewModel publicationsHubViewModel = (PublicationsHubViewModel) this.owner;
                Boolean isBooksAvailable = (Boolean) this.extra;
                if (publicationsHubViewModel.getCurrentService() != null) {
                    // blockingGet holds the calling thread until the Single emits the URL, and
                    // rethrows its error if it fails, so loadCategories is then not reached.
                    Object thumbnailUrl = ThumbnailProvider.getThumbnailUrl(publicationsHubViewModel.getCurrentService()).blockingGet();
                    publicationsHubViewModel.cachedQuery = (String) thumbnailUrl;
                }
                publicationsHubViewModel.loadCategories(isBooksAvailable);
                return;
        }
    }
}

/*
 * Holds the subscriptions screen's state. loadProducts clears the previous state, then reads the
 * service's subscription status on the IO scheduler and applies it on the main thread, where
 * purchaseVisible becomes the inverse of isSubscribed. Requests go into disposables, which are
 * cleared with the view model.
 */
package subscriptions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import com.evsanor.pressreader.android.core.Service;

import app.api.SubscriptionApi;
import app.core.SubscriptionState;
import app.issue.access.IssueAccessStatus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The subscriptions screen: the products on offer, the service's subscription and whether buying shows. */
public final class SubscriptionsViewModel extends ViewModel {
    public SubscriptionState subscriptionState;
    public final MutableLiveData<Boolean> purchaseVisible = new MutableLiveData<>(Boolean.TRUE);
    public final CompositeDisposable disposables = new CompositeDisposable();
    private IssueAccessStatus issuesResponse = new IssueAccessStatus(false, new ArrayList<>());

    public IssueAccessStatus getIssuesResponse() {
        return issuesResponse;
    }

    /**
     * A null state, whether before a reply arrives or after a failed or skipped load, counts as
     * not subscribed.
     */
    public boolean isSubscribed() {
        return subscriptionState != null && subscriptionState.isSubscribed();
    }

    /** Loads the service's subscription; buying shows while it has none. */
    public void loadProducts(Service service) {
        // Cleared before the request, so the model reads as unsubscribed until the new state
        // arrives; purchaseVisible keeps its last value meanwhile.
        subscriptionState = null;
        issuesResponse = new IssueAccessStatus(false, new ArrayList<>());
        if (service == null) {
            return;
        }
        disposables.add(SubscriptionApi.subscriptionStatusAsync(service)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    subscriptionState = state;
                    // Runs on the main thread because of observeOn, which setValue requires; a
                    // failed request is only logged.
                    purchaseVisible.setValue(!isSubscribed());
                }, timber.log.Timber::e));
    }

    @Override
    protected void onCleared() {
        // Disposes pending requests, so a late reply no longer updates this cleared model.
        disposables.clear();
    }
}

/*
 * Dispatches a view click by kind to an action on owner with item. On the promotions switch, the
 * fragment's flag is flipped and the checkbox shows it at once. The opt-in is then sent with the
 * new flag and the digest flag, and an error flips both back. On a region row, the adapter's
 * listener gets the region when one is set.
 */
package app.callbacks2;

import android.view.View;

import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;
import com.evsanor.pressreader.android.publications.model.Region;

import app.api.NewsDigestApi;
import app.dispatch.AccountDetailsFragment;
import app.dispatch.TaskRunnable2;
import app.hub.RegionAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;

/**
 * Click listener picked by kind (R8 merged these lambdas into one class). Kind 3: the account
 * screen's promotions switch sends the opt-in, as the news digest's switch does (ClickDispatcher2
 * kind 1). Kind 8: a region row of RegionAdapter reports its region.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ClickHandler(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                AccountDetailsFragment fragment = (AccountDetailsFragment) owner;
                SettingsCheckBoxView layout = (SettingsCheckBoxView) item;
                // Flipped before the request, so the checkbox answers the tap at once and the
                // request sends this new value.
                fragment.offersAndPromotionsEnabled = !fragment.offersAndPromotionsEnabled;
                layout.getCheckBox().setChecked(fragment.offersAndPromotionsEnabled);
                // On error the flag and checkbox flip back to their state before the tap; on
                // success TaskRunnable2 kind 0 runs.
                CallbackCompletableObserver observer = new CallbackCompletableObserver(error -> {
                    fragment.offersAndPromotionsEnabled = !fragment.offersAndPromotionsEnabled;
                    layout.getCheckBox().setChecked(fragment.offersAndPromotionsEnabled);
                }, new TaskRunnable2(fragment, 0));
                // The result is observed on the main thread, so the rollback touches the checkbox
                // from the UI thread.
                NewsDigestApi.fetchDigest(fragment.service, fragment.offersAndPromotionsEnabled, fragment.newsDigestEnabled).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                // Kept in the fragment's disposables, so disposing them cancels the request and
                // its callbacks.
                fragment.disposables.add(observer);
                break;
            }
            case 8: {
                RegionAdapter adapter = (RegionAdapter) owner;
                // With no listener set, the click is dropped.
                if (adapter.listener != null) {
                    adapter.listener.onRegionClick((Region) item);
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

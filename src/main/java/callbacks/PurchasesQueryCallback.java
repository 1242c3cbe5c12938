/*
 * Completes a Single with one fresh list: purchases passed in from an earlier query, followed by
 * those the billing client returns for this one.
 */
package callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingService;
import io.reactivex.SingleEmitter;

/** Emits the purchases already found (inAppList) together with those the store reports now. */
public final class PurchasesQueryCallback implements PurchasesResponseListener {
    public final SingleEmitter emitter;
    public final List inAppList;

    public PurchasesQueryCallback(BillingService billingService, SingleEmitter emitter, List inAppList) {
        this.emitter = emitter;
        this.inAppList = inAppList;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A new list, so inAppList itself is left unchanged; its purchases stay ahead of the new
        // ones.
        List<Purchase> all = new ArrayList<Purchase>(inAppList);
        all.addAll(purchases);
        emitter.onSuccess(all);
    }
}

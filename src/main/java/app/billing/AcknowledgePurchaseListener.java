/*
 * Handles the billing result of acknowledging one purchase. On response code 0 it logs the
 * success, pushes false to the owning service's processing stream and runs the caller's callback.
 * On any other code it logs the code and asks the owner to acknowledge the same purchase again.
 */
package app.billing;

import androidx.activity.k_2;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgePurchaseListener {
    public final Purchase purchase;

    public final BillingService owner;

    public final Function0 callback;

    public final void onAcknowledged(com.android.billingclient.api.BillingResult result) {
        Purchase purchase = this.purchase;
        BillingService owner = this.owner;
        Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(result, "result");
        // Only code 0 counts as acknowledged, and the callback runs only on this path, after
        // processing has been set to false.
        if (result.getResponseCode() == 0) {
            timber.log.Timber.Forest logTag = timber.log.Timber.Forest;
            logTag.tag("Payment");
            logTag.d("item acknowledged: " + purchase);
            owner.processing.onNext(Boolean.FALSE);
            callback.invoke();
            return;
        }
        timber.log.Timber.Forest logTag = timber.log.Timber.Forest;
        logTag.d(k_2.f(logTag, "Payment", "error: ").append(result.getResponseCode()).append(" acknowledging item: ").append(purchase).append(", trying again").toString());
        // The same purchase and callback go back to the owner, so the callback can still run once
        // a later attempt succeeds.
        owner.acknowledgePurchase(purchase, callback);
    }

    public AcknowledgePurchaseListener(Purchase purchase, BillingService billingService, Function0 function0) {
        this.purchase = purchase;
        this.owner = billingService;
        this.callback = function0;
    }
}

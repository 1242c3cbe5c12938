/*
 * An RxJava Action that reports a finished purchase, with a flag telling whether it succeeded, to
 * the owning service's purchaseCallback.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class PurchaseCompletionTask implements Action {
    public final BillingService owner;

    public final Purchase purchase;

    public final boolean success;

    @Override
    public final void run() {
        BillingService billingService = this.owner;
        Purchase purchase = this.purchase;
        boolean success = this.success;
        Intrinsics.checkNotNullParameter(billingService, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        // The callback is read when the action runs rather than at construction, so whichever one
        // is set then is used. If none is set, the result is dropped.
        Function2 callback = billingService.purchaseCallback;
        if (callback != null) {
            callback.invoke(purchase, Boolean.valueOf(success));
        }
    }

    public PurchaseCompletionTask(BillingService billingService, Purchase purchase, boolean success) {
        this.owner = billingService;
        this.purchase = purchase;
        this.success = success;
    }
}

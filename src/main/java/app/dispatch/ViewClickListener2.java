/*
 * Click handling for the account details screen. Kind 0 opens the account actions. Any other kind
 * requests subscription details for the current plan and observes the reply on the main thread,
 * passing it to the two callback classes, each built with kind 1.
 */
package app.dispatch;

import android.view.View;

import api.SubscriptionRequests;
import app.core.SubscriptionState;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ViewClickListener2 implements View.OnClickListener {
    public final int kind;
    public final AccountDetailsFragment owner;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // kind selects which click body runs
        switch (kind) {
            case 0:
                this.owner.accountActions.show();
                return;
            default:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) owner;
                // Nothing happens for an unauthorized service, or when the subscription or its
                // plan name is missing.
                if (this$0.service.isAuthorized()) {
                    SubscriptionState subscriptionState = this$0.subscription;
                    if (subscriptionState != null) {
                        String str = subscriptionState.planName;
                        if (str != null) {
                            // Only the result is moved to the main thread. The plan name is the
                            // sole request argument, and success and error each go to their own
                            // callback.
                            SubscriptionRequests.request(str).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver<>(new ViewClickListener2Callback1(this$0, 1), new ViewClickListener2Callback2(this$0, 1)));
                        }
                    }
                    return;
                }
                return;
        }
    }

    public ViewClickListener2(AccountDetailsFragment v, int id) {
        kind = id;
        owner = v;
    }
}

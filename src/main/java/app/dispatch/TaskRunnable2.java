/*
 * An RxJava completion action with a single payload, chosen by `kind`. Kind 0 posts a
 * service-updated event for the account details fragment's service and tracks the promotions
 * setting. Kind 1 counts down a latch to release a thread waiting for the current profile. Any
 * other kind refreshes a content view model's state.
 */
package app.dispatch;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import app.di.AppComponent3;
import app.order.ContentViewModel;
import kotlin.jvm.internal.Intrinsics;
import bus.RxBus;
import events.ServiceUpdatedEvent;

public final class TaskRunnable2 implements io.reactivex.functions.Action {
    public final int kind;
    public final Object payload;

    @Override // handlers.Runnable
    public final void run() {
        // kind selects which action body runs
        switch (kind) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) payload;
                int i = AccountDetailsFragment.DEFAULT_VALUE;
                Objects.requireNonNull(this$0);
                // The event is posted before the analytics call, so listeners see the update even
                // if tracking fails.
                RxBus.instance.post(new ServiceUpdatedEvent(this$0.service));
                AppComponent3.getInstance().analyticsTracker.track("promo", this$0.offersAndPromotionsEnabled);
                return;
            case 1:
                CountDownLatch isCurrentProfileLoaded = (CountDownLatch) payload;
                Intrinsics.checkNotNullParameter(isCurrentProfileLoaded, "$isCurrentProfileLoaded");
                // Each run decrements the latch once, and waiting threads proceed only when the
                // count reaches zero.
                isCurrentProfileLoaded.countDown();
                return;
            // Kind 2 and any other value end up here.
            default:
                ContentViewModel this$02 = (ContentViewModel) payload;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.refreshState();
                return;
        }
    }

    public TaskRunnable2(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }
}

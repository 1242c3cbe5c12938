package app.callbacks;

import android.view.View;

import com.evsanor.pressreader.android.newspaperview.RenderScheduler;

import java.lang.ref.WeakReference;

import app.subscriptions.SubscriptionViewModel;
import app.subscriptions.model.Subscription;

/**
 * Deferred steps, by kind. 6: takes the subscription again (an error dialog's retry). 8: draws
 * the weakly held view through the render scheduler, if the view is still there.
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public CallbackRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((SubscriptionViewModel) target).subscribe((Subscription) argument);
        } else {
            View view = (View) ((WeakReference) argument).get();
            ((RenderScheduler) target).render(view);
        }
    }
}

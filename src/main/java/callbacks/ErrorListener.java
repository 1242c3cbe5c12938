package callbacks;

import app.core.OrderHelper;
import app.payment.BundlesPaymentOptionsFragment;
import app.payment.PaymentEvent;

/** What happens once a paid issue was (or was not) opened; kind picks the screen. */
public final class ErrorListener implements OrderHelper.ResultCallback {
    public final Object target;

    public ErrorListener(PaymentEvent.IssueAccess event, Object target, int kind) {
        this.target = target;
    }

    /** Kind 3: the payment screen closes once the issue opened and stays when it did not. */
    @Override
    public void onResult(boolean opened) {
        if (opened) {
            ((BundlesPaymentOptionsFragment) target).finish();
        }
    }
}

package dialogs;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;

import app.callbacks2.ReaderActivity;
import app.payment.PaymentEvent;
import reader.open.IssueOpenController;

/** The dialogs and the issue opening that follow a payment. */
public final class PaymentDialogs {
    private PaymentDialogs() {
    }

    public static void showPaymentError(PaymentEvent.PaymentError event, ReaderActivity activity) {
        prompts.Dialogs.showErrorDialog(activity, event.message, null);
    }

    public static void showPaymentDialog(PaymentEvent.Confirmed event, ReaderActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.payment_confirmed)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }

    /** The controller already holds the issue to open; this starts the order. */
    public static void openIssue(PaymentEvent.IssueAccess event, IssueOpenController controller) {
        controller.start();
    }
}

package app.payment;

import android.os.Bundle;

/** One-off events the payment screens get from their view model: messages, dialogs, navigation. */
public abstract class PaymentEvent {

    public enum AccountActionType {
        RegisterAccount,
        AuthorizeAccount,
        Confirmation
    }

    public static final class ShowMessage extends PaymentEvent {
        public final String message;

        public ShowMessage(String message) {
            this.message = message;
        }
    }

    public static final class ShowErrorDialog extends PaymentEvent {
        public final String message;

        public ShowErrorDialog(String message) {
            this.message = message;
        }
    }

    public static final class PaymentError extends PaymentEvent {
        public final String message;

        public PaymentError(String message) {
            this.message = message;
        }
    }

    /** Opens the account screen of the given type; requestCode -1 asks for no result. */
    public static final class AccountAction extends PaymentEvent {
        public final AccountActionType type;
        public final Bundle bundle;
        public final int requestCode;

        public AccountAction(AccountActionType type, Bundle bundle, int requestCode) {
            this.type = type;
            this.bundle = bundle;
            this.requestCode = requestCode;
        }
    }

    /** The purchase went through. */
    public static final class Confirmed extends PaymentEvent {
    }

    /** The paid issue can be opened now. */
    public static final class IssueAccess extends PaymentEvent {
    }

    /** Asks the user to confirm before the purchase goes on. */
    public static final class ConfirmDialog extends PaymentEvent {
    }

    public static final class DismissDialog extends PaymentEvent {
    }

    /** Closes the payment screen with the given activity result code. */
    public static final class Finish extends PaymentEvent {
        public Finish(int resultCode) {
        }
    }

    /** The products a purchase can be made with, first the offered one; empty for events that carry none. */
    public java.util.List<com.evsanor.pressreader.android.iap.IapProduct> getPurchase() {
        return java.util.Collections.emptyList();
    }
}

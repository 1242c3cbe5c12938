package payment;

import androidx.fragment.app.DialogFragment;

import com.evsanor.pressreader.android.iap.IapProduct;

import app.callbacks2.ReaderActivity;

/** Offers the ways to pay for an item; the chosen product is bought through the payment view model. */
public class PaymentOptionsDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public PaymentViewModel viewModel;
    private final State state = new State();

    public State getState() {
        return state;
    }

    /** The reader activity the dialog is shown over, or null over another activity. */
    public ReaderActivity getActivityAsBase() {
        return getActivity() instanceof ReaderActivity ? (ReaderActivity) getActivity() : null;
    }

    /** Buys the chosen product; resume continues a purchase already under way. */
    public void openPayment(ReaderActivity activity, boolean resume) {
        PaymentViewModel model = viewModel;
        if (model != null && activity != null && state.product != null) {
            model.purchase(activity, state.product, resume);
        }
    }

    /** The chosen product and whether its purchase has completed. */
    public static final class State {
        public IapProduct product;
        public boolean completed;

        public boolean isAvailable() {
            return product != null;
        }
    }

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }
}

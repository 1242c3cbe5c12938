package payment2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.billing.BillingService;

/** The payment screen's view model: one PaymentState, and the billing service that finishes purchases. */
public final class PaymentViewModel extends ViewModel {
    public final BillingService purchaseHandler;
    public final MutableLiveData<PaymentState> mutableState = new MutableLiveData<>(new PaymentState());
    public final LiveData<PaymentState> state = mutableState;
    /** Turns true once the store has acknowledged the purchase. */
    public final MutableLiveData<Boolean> purchaseAcknowledged = new MutableLiveData<>(Boolean.FALSE);

    public PaymentViewModel(BillingService purchaseHandler) {
        this.purchaseHandler = purchaseHandler;
    }
}

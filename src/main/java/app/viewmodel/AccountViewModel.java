package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.billing.BillingService;
import app.mvi.UiState;
import app.di.AppComponent3;
import bus.RxBus;
import events.ServiceUpdatedEvent;

/**
 * The account screens' shared state, one per activity: whether the account changed and is to be
 * loaded again (errors, true after a change, which the account screen observes), the state of a
 * purchase being confirmed with the server, and the billing it is completed with.
 */
public final class AccountViewModel extends ViewModel {
    public final MutableLiveData<Boolean> errors = new MutableLiveData<>();
    public final MutableLiveData<app.core.UiState> purchaseState = new MutableLiveData<>();
    public final BillingService billing;

    public AccountViewModel(BillingService billing) {
        this.billing = billing;
    }

    /** Tells the account screens that the current account changed, so they load it again. */
    public void refresh() {
        errors.setValue(true);
        RxBus.instance.post(new ServiceUpdatedEvent(AppComponent3.getInstance().getServiceManager().getCurrentService()));
    }
}

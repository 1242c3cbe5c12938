package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.Purchase;
import com.evsanor.pressreader.android.core.Service;

import app.activation.ActivationRequest;
import app.api.ApiResponse;
import app.billing.BillingService;
import app.dispatch.ActionDispatcher;
import app.mvi.UiState;
import app.di.AppComponent3;
import bus.RxBus;
import events.ServiceUpdatedEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import store.LoginStore;

/**
 * The account screens' shared state, one per activity: whether the account changed and is to be
 * loaded again (errors, true after a change, which the account screen observes), the state of a
 * purchase being confirmed with the server, and the billing it is completed with. The purchases
 * the store reports to that billing come here: the server checks each one's receipt, and a
 * processed one is acknowledged to the store (ActionDispatcher kind 9).
 */
public final class AccountViewModel extends ViewModel {
    public final MutableLiveData<Boolean> errors = new MutableLiveData<>();
    public final MutableLiveData<app.core.UiState> purchaseState = new MutableLiveData<>();
    public final BillingService billing;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Function2<Purchase, Boolean, Unit> onPurchase = (purchase, restored) -> {
        confirm(purchase);
        return Unit.INSTANCE;
    };

    public AccountViewModel(BillingService billing) {
        this.billing = billing;
        billing.purchaseCallback = onPurchase;
    }

    /** Tells the account screens that the current account changed, so they load it again. */
    public void refresh() {
        errors.setValue(true);
        RxBus.instance.post(new ServiceUpdatedEvent(AppComponent3.getInstance().getServiceManager().getCurrentService()));
    }

    /**
     * Sends the store purchase (its product and token) to the current service's server to be
     * processed (process-receipts); the answer's receipts go to the receipt check.
     */
    public void confirm(Purchase purchase) {
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        String body = "<google-store>1</google-store><sku>" + purchase.getProducts().get(0) + "</sku><token>" + purchase.getPurchaseToken() + "</token>";
        disposables.add(LoginStore.send(new LoginStore(), new ActivationRequest(service.getActivation(), "process-receipts", body))
                .map(ApiResponse::from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<ApiResponse>) new ActionDispatcher(this, purchase, 9)));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        if (billing.purchaseCallback == onPurchase) {
            billing.purchaseCallback = null;
        }
    }
}

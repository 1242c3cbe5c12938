package billing;

import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingService;
import app.billing.ProductQueryTask;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

/** Keeps the store's purchases (the inventory) of the subscription products up to date. */
public final class BillingSubscriber {
    public final BillingService billingService;
    public final BehaviorSubject<List> inventory = BehaviorSubject.create();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BillingSubscriber(BillingService billingService) {
        this.billingService = billingService;
    }

    /** Queries the subscription purchases again and publishes them; a failure is only logged. */
    public void updateInventory() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
        Single<List> query = Single.create(new ProductQueryTask(billingService, params, new ArrayList()));
        disposables.add(query.subscribe(inventory::onNext, timber.log.Timber::e));
    }
}

package app.billing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.transport.PurchaseHandler;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

/**
 * The app's side of Google Play Billing: keeps the billing client connected, looks up store
 * products, and acknowledges and consumes purchases. Each purchase the user makes goes to
 * {@link #purchaseCallback} with false; true marks a purchase found again when purchases are
 * restored.
 */
public class BillingService implements PurchasesUpdatedListener, BillingClientStateListener {
    public final BillingClient billingClient;
    public Function2<? super Purchase, ? super Boolean, Unit> purchaseCallback;
    /** True while a purchase is being acknowledged. */
    public final BehaviorSubject<Boolean> processing = BehaviorSubject.createDefault(Boolean.FALSE);
    /** True while a purchase is being consumed. */
    public final MutableLiveData<Boolean> consumedState = new MutableLiveData<>(Boolean.FALSE);

    public BillingService(Context context) {
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Timber.tag("Payment").d("billing setup: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            new PurchaseCompletionTask(this, purchase, false).run();
        }
    }

    public List<QueryProductDetailsParams.Product> buildProductList(List<String> productIds, String productType) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>(productIds.size());
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        }
        return products;
    }

    /** The store's subscription products among the given ids, by product id. */
    public Single<Map<String, ProductDetails>> queryRegions(List<String> productIds) {
        return Single.create(new ProductQueryTask(this, productIds, new LinkedHashMap<String, ProductDetails>()));
    }

    /** Finishes a purchase the server has processed, so the store doesn't refund it. */
    public void complete(Purchase purchase, Function0<Unit> callback) {
        acknowledgePurchase(purchase, callback);
    }

    /** Acknowledges the purchase, trying again until the store accepts it, then runs the callback. */
    public void acknowledgePurchase(Purchase purchase, Function0<Unit> callback) {
        processing.onNext(Boolean.TRUE);
        AcknowledgePurchaseListener listener = new AcknowledgePurchaseListener(purchase, this, callback);
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), listener::onAcknowledged);
    }

    /** Consumes the purchase so it can be bought again, trying again until the store accepts it. */
    public void consume(Purchase purchase, Function0<Unit> callback) {
        consumedState.setValue(Boolean.TRUE);
        PurchaseHandler handler = new PurchaseHandler(purchase, this, callback);
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), handler);
    }

    /** The purchase handler's name for acknowledging a processed purchase. */
    public void acknowledge(Purchase purchase, Function0<Unit> callback) {
        acknowledgePurchase(purchase, callback);
    }

    /** Set by release(); a released service is not handed out again. */
    public volatile boolean released;

    /** Ends the connection to the billing client; the screen that used it is going away. */
    public void release() {
        released = true;
        billingClient.endConnection();
    }

    /** Hands every change of the processing flag (true while a purchase is being completed) to observer. */
    public io.reactivex.disposables.Disposable observe(io.reactivex.functions.Consumer<? super Boolean> observer) {
        return processing.subscribe(observer);
    }
}

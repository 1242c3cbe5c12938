package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store answering paid, for the tests alone (through the billing stand-in's factory): every
 * product asked for is on sale, a purchase flow buys the product at once and reports the purchase to
 * the client's listener, and acknowledgements are taken and remembered.
 */
public final class PaidBillingClient extends BillingClient {
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    /** The purchase tokens acknowledged, in order. */
    public static final List<String> acknowledged = new CopyOnWriteArrayList<>();

    private final PurchasesUpdatedListener listener;

    private PaidBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The clients built from now on answer paid; their acknowledgements start again from none. */
    public static void install() {
        acknowledged.clear();
        factory = PaidBillingClient::new;
    }

    /** The clients built from now on are the stand-in's own, which answer unpaid. */
    public static void uninstall() {
        factory = listener -> new BillingClient();
    }

    /** A purchase of the product as the store reports it. */
    public static Purchase purchase(String productId, String token) throws JSONException {
        return new Purchase(new JSONObject().put("productId", productId).put("purchaseToken", token).toString(), "");
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(OK);
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            found.add(new ProductDetails(product.productId));
        }
        detailsListener.onProductDetailsResponse(OK, found);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onPurchasesUpdated(OK, Collections.singletonList(purchase(productId, "token-" + productId)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return OK;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        acknowledged.add(params.getPurchaseToken());
        ackListener.onAcknowledgePurchaseResponse(OK);
    }
}

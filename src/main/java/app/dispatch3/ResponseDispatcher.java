package app.dispatch3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;
import java.util.Map;

import io.reactivex.SingleEmitter;

/**
 * Billing replies picked by kind; kind 4, the only one built: the store's product details go
 * into the map by product id, and the map is emitted (empty when the store has none).
 */
public final class ResponseDispatcher implements ProductDetailsResponseListener {
    public final SingleEmitter emitter;
    public final Object target;

    public ResponseDispatcher(SingleEmitter emitter, Object target, int kind) {
        this.emitter = emitter;
        this.target = target;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        Map<String, ProductDetails> products = (Map<String, ProductDetails>) target;
        for (ProductDetails details : productDetailsList) {
            products.put(details.getProductId(), details);
        }
        emitter.onSuccess(products);
    }
}

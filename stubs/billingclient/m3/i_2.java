// Stand-in for Google Play Billing (com.android.billingclient:billing) under its shrunk name:
// ProductDetailsResponseListener, answered with the shrunk result and product types.
package m3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public interface i_2 extends ProductDetailsResponseListener {
    void c(f_2 result, List list);

    @Override
    default void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        ArrayList<h_2> products = new ArrayList<>();
        if (productDetailsList != null) {
            for (ProductDetails details : productDetailsList) {
                products.add(new h_2(details));
            }
        }
        c(new f_2(billingResult), products);
    }
}

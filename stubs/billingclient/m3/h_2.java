// Stand-in for Google Play Billing (com.android.billingclient:billing) under its shrunk name: ProductDetails.
package m3;

import com.android.billingclient.api.ProductDetails;

public final class h_2 {
    /** The product id. */
    public final String c;

    public h_2(ProductDetails details) {
        this.c = details.getProductId();
    }
}

// Stand-in for Google Play Billing (com.android.billingclient:billing) under its shrunk name: BillingResult.
package m3;

import com.android.billingclient.api.BillingResult;

public final class f_2 {
    /** The response code. */
    public final int a;

    public f_2(BillingResult result) {
        this.a = result.getResponseCode();
    }
}

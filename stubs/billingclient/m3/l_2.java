// Stand-in for Google Play Billing (com.android.billingclient:billing) under its shrunk name: QueryPurchasesParams.
package m3;

import com.android.billingclient.api.QueryPurchasesParams;

/** Parameters of a purchases query (Play Billing's QueryPurchasesParams): the product type. */
public final class l_2 {
    public final String a;

    public l_2(a_2 builder) {
        this.a = builder.a;
    }

    /** The same query as the billing client's own parameters. */
    public QueryPurchasesParams toParams() {
        return QueryPurchasesParams.newBuilder().setProductType(a).build();
    }

    /** Builder: a is the product type ("subs" or "inapp"). */
    public static final class a_2 {
        public String a;
    }
}

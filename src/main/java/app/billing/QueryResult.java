package app.billing;

import com.android.billingclient.api.BillingResult;

/** The store's answer code to a query (ok, or why not). */
public final class QueryResult {
    public final BillingResult billingResult;

    public QueryResult(BillingResult billingResult) {
        this.billingResult = billingResult;
    }
}

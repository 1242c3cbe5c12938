package payment;

import android.util.SparseArray;

import com.evsanor.pressreader.android.core.GetIssuesResponse;

import java.util.List;

/** What the payment screen is built from: the subscription plans, registration fields, issues response (with SKU details) and premium info. */
public final class PaymentData {
    public final List subscriptionPlans;
    public final SparseArray registrationFieldData;
    public final GetIssuesResponse issuesResponse;
    public final Object premiumInfo;

    public PaymentData(List subscriptionPlans, SparseArray registrationFieldData, GetIssuesResponse issuesResponse, Object premiumInfo) {
        this.subscriptionPlans = subscriptionPlans;
        this.registrationFieldData = registrationFieldData;
        this.issuesResponse = issuesResponse;
        this.premiumInfo = premiumInfo;
    }
}

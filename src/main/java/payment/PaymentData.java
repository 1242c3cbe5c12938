package payment;

import android.util.SparseArray;

import com.evsanor.pressreader.android.core.GetIssuesResponse;

import java.util.List;

/** What the payment screen is built from: the subscription plans, registration fields, issues response (with SKU details) and premium info. */
public final class PaymentData {
    public PaymentData(List subscriptionPlans, SparseArray registrationFieldData, GetIssuesResponse issuesResponse, Object premiumInfo) {
    }
}

package app.callbacks;

import com.evsanor.pressreader.android.core.GetIssuesResponse;

import io.reactivex.functions.BiConsumer;
import logging.Logger2;
import payment.PaymentViewModel;

/**
 * Result of an issue's order data load, chosen by kind: 12 hands the payment screen the order
 * it reloaded after sign-in.
 */
public final class IssueLoadCallback implements BiConsumer<GetIssuesResponse, Throwable> {
    public final Object target;
    public final int kind;

    public IssueLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(GetIssuesResponse response, Throwable error) {
        switch (kind) {
            case 12:
            default: {
                PaymentViewModel viewModel = (PaymentViewModel) target;
                viewModel.loading.setValue(Boolean.FALSE);
                if (error != null) {
                    Logger2.error(error);
                    viewModel.errorMessage.setValue(error.getMessage());
                    return;
                }
                // The reloaded order replaces the one the screen opened with; the purchase
                // resumes only when the user asked for it before signing in.
                viewModel.setIssuesResponse(response);
                if (viewModel.autoPurchase) {
                    viewModel.purchase(null, null, true);
                }
            }
        }
    }
}

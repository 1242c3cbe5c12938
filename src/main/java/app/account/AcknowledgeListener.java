package app.account;

import com.android.billingclient.api.Purchase;

import app.viewmodel.AccountViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs once the store has acknowledged the account's purchase: the account screens load the account again. */
public final class AcknowledgeListener implements Function0<Unit> {
    public final AccountViewModel viewModel;

    public AcknowledgeListener(AccountViewModel viewModel, Purchase purchase) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        viewModel.refresh();
        return Unit.INSTANCE;
    }
}

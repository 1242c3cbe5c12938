package payment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs when the store has acknowledged the payment screen's purchase. */
public final class AcknowledgeListener implements Function0<Unit> {
    public final PaymentViewModel viewModel;

    public AcknowledgeListener(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        viewModel.purchaseAcknowledged.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

/*
 * A no-argument Kotlin function that finishes its PaymentFragment with result code 0 and no data,
 * then returns Unit.
 */
package app.service.callbacks;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ResetPositionAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final PaymentFragment owner;

    @Override
    public final Object invoke() {
        PaymentFragment screen = owner;
        int lastIndex = PaymentFragment.CLASS_INIT;
        screen.finishWithResult(0, null);
        return Unit.INSTANCE;
    }

    public ResetPositionAction(PaymentFragment callbackHost) {
        super(0);
        owner = callbackHost;
    }
}

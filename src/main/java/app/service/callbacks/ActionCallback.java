/*
 * A no-argument Kotlin function that runs the cancel action's callback and returns Unit, so it can
 * be passed wherever a Function0 is expected.
 */
package app.service.callbacks;

import kotlin.Unit;

import payment.PaymentActions;

import kotlin.jvm.internal.Lambda;

public final class ActionCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    public final PaymentActions.CancelAction action;

    @Override
    public final Object invoke() {
        action.callback.invoke();
        return Unit.INSTANCE;
    }

    public ActionCallback(PaymentActions.CancelAction cancelAction) {
        super(0);
        action = cancelAction;
    }
}

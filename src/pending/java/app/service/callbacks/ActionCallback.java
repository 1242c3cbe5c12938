package app.service.callbacks;

import ko.m_2;

import payment.PaymentActions;

import app.util2.k_2;

/**
 * Runs the wrapped cancel action's callback each time invoke is called.
 */
public final class ActionCallback extends k_2 implements wo.a_2 {
    public final PaymentActions.CancelAction action;

    @Override
    public final Object invoke() {
        action.callback.invoke();
        return m_2.a;
    }

    public ActionCallback(PaymentActions.CancelAction cancelAction) {
        super(0);
        action = cancelAction;
    }
}

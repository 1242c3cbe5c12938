package app.service.callbacks;

import com.evsanor.pressreader.android.core.Service;

import ko.m_2;

import payment.PaymentActions;

import wo.l_2;

import app.util2.i_2;
import app.util2.k_2;

/**
 * Forwards the Service passed to invoke to the wrapped service action's callback.
 */
public final class ServiceCallback extends k_2 implements l_2 {
    public final PaymentActions.ServiceAction action;

    @Override
    public final Object invoke(Object o) {
        // Any argument that is not a Service throws ClassCastException here.
        Service service = (Service) o;
        i_2.f(service, "service");
        action.callback.invoke(service);
        return m_2.a;
    }

    public ServiceCallback(PaymentActions.ServiceAction serviceAction) {
        super(1);
        action = serviceAction;
    }
}

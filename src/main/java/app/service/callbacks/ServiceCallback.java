/*
 * A one-argument Kotlin function that forwards a Service to the service action's callback and
 * returns Unit.
 */
package app.service.callbacks;

import com.evsanor.pressreader.android.core.Service;

import kotlin.Unit;

import payment.PaymentActions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceCallback extends Lambda implements Function1 {
    public final PaymentActions.ServiceAction action;

    @Override
    public final Object invoke(Object o) {
        Service service = (Service) o;
        // The argument arrives as Object: another type fails the cast, and a null service is
        // rejected before the callback runs.
        Intrinsics.checkNotNullParameter(service, "service");
        action.callback.invoke(service);
        return Unit.INSTANCE;
    }

    public ServiceCallback(PaymentActions.ServiceAction serviceAction) {
        super(1);
        action = serviceAction;
    }
}

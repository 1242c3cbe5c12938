/*
 * Two nested action types implement this interface, and each holds a Kotlin function. Callers tell
 * the actions apart by their type.
 */
package payment;

import com.evsanor.pressreader.android.core.Service;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Actions a payment screen offers: cancelling, or going on with a chosen service.
 */
public interface PaymentActions {

    /**
     * Its callback takes no argument.
     */
    final class CancelAction implements PaymentActions {
        public final Function0<Unit> callback;

        public CancelAction(Function0<Unit> callback) {
            this.callback = callback;
        }
    }

    /**
     * Its callback receives the service that was chosen.
     */
    final class ServiceAction implements PaymentActions {
        public final Function1<Service, Unit> callback;

        public ServiceAction(Function1<Service, Unit> callback) {
            this.callback = callback;
        }
    }
}

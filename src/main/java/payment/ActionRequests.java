package payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Requests for an action that needs the user's confirmation (a purchase, a sign-in); the callback hears whether it went through. */
public final class ActionRequests {

    private ActionRequests() {
    }

    public static final class Request {
        public final Function1<Boolean, Unit> callback;

        public Request(String action, Function1<Boolean, Unit> callback) {
            this.callback = callback;
        }
    }
}

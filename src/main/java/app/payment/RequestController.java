package app.payment;

import payment.ActionRequests;

/** Keeps the one action request that waits for its result; a new request is taken only when none waits. */
public final class RequestController {
    public ActionRequests.Request pendingRequest;

    /** Takes the request unless another one still waits; says whether it was taken. */
    public boolean submit(ActionRequests.Request request) {
        if (pendingRequest != null) {
            return false;
        }
        pendingRequest = request;
        return true;
    }
}

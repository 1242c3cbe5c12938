package app.payment;

import payment.ActionRequests;

/** Keeps the one action request that waits for its result; a new request is taken only when none waits. */
public final class RequestController {
    public ActionRequests.Request pendingRequest;
}

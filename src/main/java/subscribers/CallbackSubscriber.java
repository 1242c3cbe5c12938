package subscribers;

import functional.Callbacks;

/** Hands a PendingRequest's outcome to its callbacks. */
public final class CallbackSubscriber<T> {
    public final Callbacks<? super T> callbacks;

    public CallbackSubscriber(Callbacks<? super T> callbacks) {
        this.callbacks = callbacks;
    }
}

package notifications;

/** Asks, over the event bus, for a short message to be shown as a toast. */
public final class ToastEvent {
    public ToastEvent(String message) {
    }
}

package pd;

/** Posted on the bus once the server has processed a purchase. */
public final class PurchaseCompletedEvent {
}

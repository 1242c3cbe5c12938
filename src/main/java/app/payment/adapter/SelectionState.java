package app.payment.adapter;

/** The payment option picked in a PaymentOptionsAdapter, by id; null while none is picked. */
public final class SelectionState {
    public String selectedId;
}

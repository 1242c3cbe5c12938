package plans;

/** One plan offered on the payment options screen; a paid plan goes through the store purchase. */
public final class PaymentPlan {
    private final boolean paid;

    public PaymentPlan(boolean paid) {
        this.paid = paid;
    }

    public boolean isPaid() {
        return paid;
    }
}

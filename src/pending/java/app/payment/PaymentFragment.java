package app.payment;

import base.BaseFragment;

/** The payment screen; a payment it starts comes back under PAYMENT_REQUEST_CODE. */
public class PaymentFragment extends BaseFragment {
    public static final int PAYMENT_REQUEST_CODE = 2002;
}

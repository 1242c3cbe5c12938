/*
 * Turns six R.id values into public constants under one class, so order-screen code can name its
 * optional views through this holder.
 */
package app.order;

import com.evsanor.laopinion.android.R;

/** The ids of the order screen's optional views (listen button, splitters, payment options). */
public final class OrderViewIds {
    public static final int checkboxes_listen = R.id.checkboxes_listen;
    public static final int order_cb_include_supplements = R.id.order_cb_include_supplements;
    public static final int order_cb_subscribe_splitter = R.id.order_cb_subscribe_splitter;
    public static final int payment_options_loader = R.id.payment_options_loader;
    public static final int see_all_payment_options = R.id.see_all_payment_options;
    public static final int service_spinner_splitter = R.id.service_spinner_splitter;

    /**
     * The private constructor keeps other classes from creating an instance of this constant
     * holder.
     */
    private OrderViewIds() {
    }
}

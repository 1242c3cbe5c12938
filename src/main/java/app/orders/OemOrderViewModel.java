package app.orders;

import androidx.lifecycle.ViewModel;

/** The OEM order screen's view model: the order (store product) being bought. */
public class OemOrderViewModel extends ViewModel {
    private final Order order = new Order();

    public Order getOrder() {
        return order;
    }

    /** What is being ordered: the store product's id, once known. */
    public static final class Order {
        public String productId;
    }
}

package common;

import com.evsanor.pressreader.android.core.Service;

import app.core.OrderHelper;
import io.reactivex.functions.Consumer;

/**
 * Buying a title (cid) on a service from a screen: the order flow of its latest issue
 * (OrderHelper), which shows its own purchase screens. onSuccess gets the cid once the order went
 * through, onCancel when it did not, onError what the callbacks threw. options.showInDialog and
 * closeOnFinish are the screen's wishes for how the flow is shown and ends.
 */
public final class PurchaseFlow {
    public final Options options = new Options();
    public final OrderHelper orderHelper;
    public Consumer<Object> onSuccess;
    public Consumer<Object> onCancel;
    public Consumer<Throwable> onError;
    public boolean closeOnFinish;
    private String cid;

    public PurchaseFlow(OrderHelper orderHelper) {
        this.orderHelper = orderHelper;
    }

    public void init(String cid, Service service) {
        this.cid = cid;
        orderHelper.orderState.issueCode = cid;
        orderHelper.orderState.cid = cid;
        orderHelper.orderState.service = service;
    }

    public void show() {
        orderHelper.resultCallback = success -> {
            try {
                if (success) {
                    onSuccess.accept(cid);
                } else {
                    onCancel.accept(cid);
                }
            } catch (Exception e) {
                try {
                    onError.accept(e);
                } catch (Exception failure) {
                    io.reactivex.plugins.RxJavaPlugins.onError(failure);
                }
            }
        };
        orderHelper.startOrder();
    }

    /** Stops the flow's work; its callbacks are not called any more. */
    public void dispose() {
        orderHelper.reset();
    }

    public static final class Options {
        public boolean showInDialog;
    }
}

package app.iap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.iap.IapProduct;

/** One store product offered on the payment screen; a tap tells the listener, when one is set. */
public class ProductOptionView extends FrameLayout {
    public Listener listener;

    public ProductOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void onProductSelected(IapProduct product);
    }
}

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

    /** Shows the product; tapping the option selects it. */
    public void bind(IapProduct product) {
        setOnClickListener(new app.account.ClickDispatcher2(this, product, 7));
    }

    public interface Listener {
        void onProductSelected(IapProduct product);
    }
}

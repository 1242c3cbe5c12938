package app.api;

import android.sax.StartElementListener;

import com.evsanor.pressreader.android.core.purchase.BundleProduct;

import org.xml.sax.Attributes;

import java.util.Date;
import java.util.List;

import app.callbacks.TimedLabel;
import app.core.SubscriptionState;
import app.service.auth.StatusElementListener;

/**
 * Reads one bundle element of a reply from its attributes. Kind 1 (get-issues'
 * internal-bundle-products) adds a BundleProduct to the target list; kind 2 (get-subscription-status'
 * bundles) adds the bundle to the target SubscriptionState's issues: its id as label, "selected"
 * ("1") as flag and its "expiry-date" (yyyy-MM-dd) as timestamp.
 */
public final class BundleListener implements StartElementListener {
    public final Object target;
    public final int kind;

    public BundleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void start(Attributes attributes) {
        switch (kind) {
            case 1: {
                BundleProduct product = new BundleProduct();
                product.id = Long.parseLong(attributes.getValue("id"));
                product.title = attributes.getValue("title");
                product.formattedPrice = attributes.getValue("formatted-price");
                String price = attributes.getValue("price");
                product.price = price == null ? 0 : Double.parseDouble(price);
                product.isSubscription = "1".equals(attributes.getValue("is-subscription"));
                ((List<BundleProduct>) target).add(product);
                return;
            }
            default: {
                SubscriptionState state = (SubscriptionState) target;
                TimedLabel bundle = new TimedLabel(attributes.getValue("id"), "1".equals(attributes.getValue("selected")));
                Date expiry = StatusElementListener.date(attributes.getValue("expiry-date"));
                if (expiry != null) {
                    bundle.timestamp = expiry.getTime();
                }
                ((List<TimedLabel>) state.issues).add(bundle);
            }
        }
    }
}

package app.api;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref;
import products.Product;

/**
 * Start-tag listener picked by kind; kind 1 reads one user-bundle of get-active-user-bundles into a
 * new Product, adds it to the list and makes it the current one for its items.
 */
public final class UserBundleListener implements StartElementListener {
    public final List<Product> bundles;
    public final Ref.ObjectRef<Product> current;

    public UserBundleListener(List<Product> bundles, Ref.ObjectRef<Product> current, int kind) {
        this.bundles = bundles;
        this.current = current;
    }

    @Override
    public void start(Attributes attributes) {
        Product product = new Product();
        product.id = Integer.parseInt(attributes.getValue("id"));
        String renewal = attributes.getValue("renewal-date");
        if (renewal != null) {
            try {
                product.renewalDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(renewal);
            } catch (ParseException e) {
                product.renewalDate = null;
            }
        }
        bundles.add(product);
        current.element = product;
    }
}

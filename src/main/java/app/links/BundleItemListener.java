package app.links;

import android.sax.StartElementListener;

import com.evsanor.pressreader.android.core.Service;

import org.xml.sax.Attributes;

import kotlin.jvm.internal.Ref;
import products.Product;

/**
 * Start-tag listener picked by kind; kind 2 reads a bundle item of the current user bundle (of the
 * given service) into that Product's details.
 */
public final class BundleItemListener implements StartElementListener {
    public final Ref.ObjectRef<Product> current;

    public BundleItemListener(Ref.ObjectRef<Product> current, Service service, int kind) {
        this.current = current;
    }

    @Override
    public void start(Attributes attributes) {
        Product.Details details = new Product.Details();
        details.id = Integer.parseInt(attributes.getValue("id"));
        details.name = attributes.getValue("name");
        details.description = attributes.getValue("description");
        current.element.details = details;
    }
}

package app.api;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

import java.util.Date;
import java.util.List;

/** Kind 2: a product-id element of get-issues' products; the id of a product the issue of issueDate can be bought with joins the list. */
public final class ProductIdListener implements StartElementListener {
    public final List<String> products;

    public ProductIdListener(Date issueDate, List<String> products, int kind) {
        this.products = products;
    }

    @Override
    public void start(Attributes attributes) {
        products.add(attributes.getValue("id"));
    }
}

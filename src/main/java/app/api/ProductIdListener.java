package app.api;

import android.sax.StartElementListener;

import com.evsanor.pressreader.android.iap.IapProduct;

import org.xml.sax.Attributes;

import java.util.Date;
import java.util.List;

/**
 * Kind 2: a product-id element of get-issues' products, a store product the issue of issueDate can
 * be bought with: its id (the store's and the server's), the bundle it sells, title, price and
 * currency join the list as an IapProduct.
 */
public final class ProductIdListener implements StartElementListener {
    public final List<IapProduct> products;

    public ProductIdListener(Date issueDate, List<IapProduct> products, int kind) {
        this.products = products;
    }

    @Override
    public void start(Attributes attributes) {
        IapProduct product = new IapProduct(attributes.getValue("id"), attributes.getValue("id"), false, false, false,
                attributes.getValue("title"), attributes.getValue("currency"));
        product.bundleProductId = attributes.getValue("bundle-product-id");
        String price = attributes.getValue("price");
        product.price = price == null ? 0 : Double.parseDouble(price);
        products.add(product);
    }
}

package app.packages;

import java.util.ArrayList;
import java.util.List;

import products.Product;

/** A bundle the user holds (one of the account's active user bundles), as the publication page matches it. */
public final class SubscriptionPackage {
    public final Product product;

    public SubscriptionPackage(Product product) {
        this.product = product;
    }

    /** The id of the catalogue bundle this holding is of; null when the holding names none. */
    public String getBundleId() {
        return product.details != null ? String.valueOf(product.details.id) : null;
    }

    /** The cids of the titles attached to the holding. */
    public List<String> getCids() {
        List<String> cids = new ArrayList<>();
        for (app.catalog.Publication title : product.titles) {
            if (title != null && title.cid != null) {
                cids.add(title.cid);
            }
        }
        return cids;
    }

    /** One package per held product, in the same order; null stays null. */
    public static List<SubscriptionPackage> fromProducts(List<Product> products) {
        if (products == null) {
            return null;
        }
        List<SubscriptionPackage> packages = new ArrayList<>(products.size());
        for (Product product : products) {
            packages.add(new SubscriptionPackage(product));
        }
        return packages;
    }
}

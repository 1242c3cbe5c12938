package products;

import java.util.AbstractList;
import java.util.Date;
import java.util.List;

import app.catalog.Publication;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

/**
 * A bundle the user holds (an entry of get-active-user-bundles): the holding's id, the bundle it
 * is of, and the next renewal date when it renews automatically.
 */
public class Product {
    public int id;
    public Details details;
    public Date renewalDate;
    /** The service's bundle the holding is of, once paired with it (with). */
    private Bundle bundle;
    /** The catalogue entries of the titles the holding covers: its bundle's, once paired and attached. */
    public final List<Publication> titles = new AbstractList<Publication>() {
        @Override
        public Publication get(int index) {
            return bundle.publications.get(index);
        }

        @Override
        public int size() {
            return bundle == null ? 0 : bundle.publications.size();
        }
    };

    /** The holding, paired with the service's bundle it is of. */
    public Product with(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Details getInfo() {
        return details;
    }

    /** The holding runs until its next renewal. */
    public Date getExpiryDate() {
        return renewalDate;
    }

    /** The bundle itself, as the catalogue of bundles names it. */
    public static class Details {
        public int id;
        public String name;
        public String description;

        public String getTitle() {
            return name;
        }
    }
}

package products;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.catalog.Publication;

/**
 * A bundle the user holds (an entry of get-active-user-bundles): the holding's id, the bundle it
 * is of, and the next renewal date when it renews automatically.
 */
public class Product {
    public int id;
    public Details details;
    public Date renewalDate;
    /** The catalogue entries of the titles the holding covers. */
    public final List<Publication> titles = new ArrayList<>();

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

package products;

import java.util.Date;

/**
 * A bundle the user holds (an entry of get-active-user-bundles): the holding's id, the bundle it
 * is of, and the next renewal date when it renews automatically.
 */
public class Product {
    public int id;
    public Details details;
    public Date renewalDate;

    /** The bundle itself, as the catalogue of bundles names it. */
    public static class Details {
        public int id;
        public String name;
        public String description;
    }
}

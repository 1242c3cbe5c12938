package app.catalog;

import java.util.Objects;

/**
 * A catalogue category (also used for regions): the hub lists it with its publication count and
 * a category filter narrows the catalogue to it. Categories are equal when their ids are equal.
 */
public final class Category {
    /** The catalogue's category id; filters use it as "category." + id. */
    public String id;
    public String name;
    /** The name as used in deep links, matched ignoring case like the name. */
    public String slug;
    /** Publications in the category. */
    public int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The title screens show: the category's name. */
    public String getTitle() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Category)) {
            return false;
        }
        return Objects.equals(id, ((Category) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}

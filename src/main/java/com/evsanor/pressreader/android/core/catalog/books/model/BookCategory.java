package com.evsanor.pressreader.android.core.catalog.books.model;

import java.util.Objects;

/**
 * A book category of a search result, with the number of matching books. Two categories with the
 * same values are equal.
 */
public class BookCategory {
    public final Integer id;
    public final String name;
    public final String slug;
    /** Null when the count is unknown. */
    public final Integer count;

    public BookCategory(Integer id, String name, String slug, Integer count) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.count = count;
    }

    /**
     * The constructor with default-argument bits, as the book search consumer calls it; the fifth
     * argument (bit 16 set: its default) is not kept by this class.
     */
    public BookCategory(Integer id, String name, String slug, Integer count, Object extra, int defaults, Object marker) {
        this(id, name, slug, count);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookCategory)) {
            return false;
        }
        BookCategory category = (BookCategory) other;
        return Objects.equals(id, category.id) && Objects.equals(name, category.name)
                && Objects.equals(slug, category.slug) && Objects.equals(count, category.count);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, slug, count);
    }
}

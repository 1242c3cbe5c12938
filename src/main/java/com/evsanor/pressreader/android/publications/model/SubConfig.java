package com.evsanor.pressreader.android.publications.model;

import java.util.Objects;

/**
 * Settings a section hands down to the rows it expands into; the categories section sorts the
 * publications inside each category by this sort.
 */
public class SubConfig {
    private final Sort sort;

    public SubConfig(Sort sort) {
        this.sort = sort;
    }

    /** Null when the rows keep the section's own sort. */
    public Sort getSort() {
        return sort;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof SubConfig && sort == ((SubConfig) o).sort;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sort);
    }
}

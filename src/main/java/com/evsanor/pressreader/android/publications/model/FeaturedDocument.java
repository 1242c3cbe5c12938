package com.evsanor.pressreader.android.publications.model;

import java.util.Objects;

/** A document featured at the top of the publications hub (a hot spot's featured content). */
public final class FeaturedDocument {
    public final Document data;

    public FeaturedDocument(Document data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof FeaturedDocument && Objects.equals(data, ((FeaturedDocument) o).data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }
}

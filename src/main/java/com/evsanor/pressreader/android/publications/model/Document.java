package com.evsanor.pressreader.android.publications.model;

import java.util.Objects;

/**
 * A document (a single PDF-like item, not an issue) of the catalogue, as catalog/v1/documents/{id}
 * and the featured lists return it; field names are the JSON keys. Compared by value.
 */
public class Document {
    public Integer id;
    public String title;
    public Thumbnail thumbnail;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Document)) {
            return false;
        }
        Document other = (Document) o;
        return Objects.equals(id, other.id) && Objects.equals(title, other.title)
                && Objects.equals(thumbnail, other.thumbnail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, thumbnail);
    }

    /** The document's cover image on the image server. */
    public static class Thumbnail {
        public String imageId;

        public String getImageId() {
            return imageId;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof Thumbnail && Objects.equals(imageId, ((Thumbnail) o).imageId);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(imageId);
        }
    }
}

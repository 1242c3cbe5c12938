/*
 * Holds one interest's id, name, description and image id in final fields, with value equality
 * over all four.
 */
package app.interests;

import java.util.Objects;

/** A reading interest (topic) from the search service: id, display name, description, image. */
public final class Interest {

    public final int id;
    public final String name;
    public final String description;
    public final String imageId;

    public Interest(int id, String name, String description, String imageId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageId = imageId;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and the class is final, so no subclass can make equality
        // asymmetric.
        if (!(o instanceof Interest)) {
            return false;
        }
        Interest other = (Interest) o;
        // Objects.equals lets any of the strings be null; two null names count as equal.
        return id == other.id && Objects.equals(name, other.name)
                && Objects.equals(description, other.description) && Objects.equals(imageId, other.imageId);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal interests always share a
        // hash.
        return Objects.hash(id, name, description, imageId);
    }
}

package app.model;

import app.catalog.Publication;

/** A newspaper of the catalogue: the publication under its cid. */
public final class Newspaper {
    public final Publication publication;

    public Newspaper(Publication publication) {
        this.publication = publication;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Newspaper && publication.equals(((Newspaper) o).publication);
    }

    @Override
    public int hashCode() {
        return publication.hashCode();
    }
}

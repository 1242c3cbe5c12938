package app.model;

import app.catalog.Publication;

/** A newspaper of the catalogue: the publication under its cid. */
public final class Newspaper {
    public final Publication publication;
    /** Where the newspaper ranks in the catalogue (the publication's weight); higher ranks first. */
    public final int rank;

    public Newspaper(Publication publication) {
        this.publication = publication;
        this.rank = publication.weight;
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

package models;

/** One choice of a picker. */
public final class Selection {
    public final String value;

    public Selection(String value) {
        this.value = value;
    }
}

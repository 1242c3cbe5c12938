package events;

/**
 * Posted on the bus when a library item changes; BookLicenseManager posts SAMPLE_REMOVED once a
 * book's sample has been removed and the item saved.
 */
public final class LibraryItemEvent {
    public enum Type {
        SAMPLE_REMOVED
    }

    public final Type type;

    public LibraryItemEvent(app.issue.LibraryItem item, Type type) {
        this(type);
    }

    public LibraryItemEvent(Type type) {
        this.type = type;
    }
}

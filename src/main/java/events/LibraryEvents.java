package events;

/**
 * Library events; a library thumbnail refreshes itself from its model on Updated, which carries
 * nothing.
 */
public abstract class LibraryEvents {
    private LibraryEvents() {}

    /** Announces that the library has been updated. */
    public static final class Updated extends LibraryEvents {}
}

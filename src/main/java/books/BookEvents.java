package books;

/** Bus events about the library's books. */
public final class BookEvents {
    private BookEvents() {
    }

    /** A book's licence could not be renewed. */
    public static final class RenewFailed {
    }
}

package books;

/** A book of the user's library: its id, title and the state of its loan licence. */
public class BookItem {
    public final String id;
    /** The last licence renewal failed. */
    public boolean renewFailed;

    public BookItem(String id, String title) {
        this.id = id;
    }
}

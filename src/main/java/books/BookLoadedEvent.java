package books;

/** Bus event: a book finished loading. */
public class BookLoadedEvent {
}

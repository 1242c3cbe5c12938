package bookdb;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import books.BookItem;

/** The library's books of this run, by id; saving a book replaces the one stored under its id. */
public final class BookStorage {
    private static final Map<String, BookItem> books = new ConcurrentHashMap<>();

    private BookStorage() {
    }

    public static void save(BookItem item) {
        books.put(item.id, item);
    }
}

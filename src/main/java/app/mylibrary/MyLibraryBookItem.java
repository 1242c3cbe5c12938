package app.mylibrary;

/** A book of My Library: the id of the book it shows. */
public class MyLibraryBookItem {
    public final String bookId;

    public MyLibraryBookItem(String bookId) {
        this.bookId = bookId;
    }
}

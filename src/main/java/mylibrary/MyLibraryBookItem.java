package mylibrary;

import books.BookItem;

/** A book as the My Library screen lists it. */
public class MyLibraryBookItem extends BookItem {
    public MyLibraryBookItem(String id, String title) {
        super(id, title);
    }
}

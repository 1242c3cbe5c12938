package ij;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;

import items.ListItem;

/** A book shown as a card in the bookmarks list. */
public final class BookCardItem implements ListItem {
    public final Book book;

    public BookCardItem(Book book) {
        this.book = book;
    }

    public int getViewType() {
        return 15;
    }

    public long getItemId() {
        return book.getId().hashCode();
    }

    public String getKey() {
        return book.getId();
    }
}

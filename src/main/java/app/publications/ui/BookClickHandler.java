package app.publications.ui;

import android.content.Context;

import app.hub.BookListAdapter;

/** Forwards a tap on a book cell to the books list's listener. */
public final class BookClickHandler {
    public BookClickHandler(BookListAdapter.BookListener listener, Context context) {
    }
}

package com.evsanor.pressreader.android.core.catalog.books.model;

/** The server's answer whether the user may read a book, read from the effective-licence JSON. */
public class BookAccessStatus {
    public boolean hasAccess;

    public BookAccessStatus(boolean hasAccess) {
        this.hasAccess = hasAccess;
    }
}

package com.evsanor.pressreader.android.core.catalog.books.model;

import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;

/** A book together with its DRM license, as a library book entry stores them in its JSON. */
public class BookWithLicense {
    public Book book;
    public License license;

    public BookWithLicense(Book book, License license) {
        this.book = book;
        this.license = license;
    }
}

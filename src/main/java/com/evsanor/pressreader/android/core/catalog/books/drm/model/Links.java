package com.evsanor.pressreader.android.core.catalog.books.drm.model;

/** One link of a book license: its relation (e.g. "publication") and address. */
public class Links {
    public String rel;
    public String href;
}

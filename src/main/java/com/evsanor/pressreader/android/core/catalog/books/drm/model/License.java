package com.evsanor.pressreader.android.core.catalog.books.drm.model;

/**
 * The DRM license of a book's content, requested for this device and stored with the book in the
 * library.
 */
public class License {
    /** The license's links; the "publication" one names the book's content. */
    public java.util.List<Links> links = new java.util.ArrayList<>();
}

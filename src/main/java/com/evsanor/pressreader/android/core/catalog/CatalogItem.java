package com.evsanor.pressreader.android.core.catalog;

/** A service's catalogue as the publications screens check it (a CatalogEntry). */
public class CatalogItem extends CatalogEntry {
    public CatalogItem(int publicationCount, boolean hasFeatured, long loadedAt) {
        super(publicationCount, hasFeatured, loadedAt);
    }
}

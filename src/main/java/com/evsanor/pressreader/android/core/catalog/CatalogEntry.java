package com.evsanor.pressreader.android.core.catalog;

/**
 * What this device holds of a service's publications catalogue: how many titles, whether any
 * featured content came with it, and when it was loaded.
 */
public class CatalogEntry implements CatalogSource {
    /** A catalogue older than a day is loaded again. */
    public static final long MAX_AGE_MILLIS = 24L * 60 * 60 * 1000;

    public final int publicationCount;
    public final boolean hasFeatured;
    public final long loadedAt;

    public CatalogEntry(int publicationCount, boolean hasFeatured, long loadedAt) {
        this.publicationCount = publicationCount;
        this.hasFeatured = hasFeatured;
        this.loadedAt = loadedAt;
    }

    public boolean hasIssues() {
        return publicationCount > 0;
    }

    @Override
    public boolean needsRefresh() {
        return loadedAt <= 0 || System.currentTimeMillis() - loadedAt > MAX_AGE_MILLIS;
    }
}

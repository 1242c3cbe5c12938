package com.evsanor.pressreader.android.core.catalog;

/** A service's publications catalogue as loaded on this device; stale ones are loaded again. */
public interface CatalogSource {
    boolean needsRefresh();
}

package com.evsanor.pressreader.android.publications.model;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

/**
 * Statics for the hub configuration.
 */
public final class PubHubConfigurationKt {
    private PubHubConfigurationKt() {
    }

    /**
     * The catalogue sort of the same name; a section without a sort gives null, and callers then
     * fall back to a sort of their own.
     */
    public static NewspaperFilter.SortType toNewspaperFilterSortType(Sort sort) {
        if (sort == null) {
            return null;
        }
        switch (sort) {
            case Date:
                return NewspaperFilter.SortType.Date;
            case Rate:
                return NewspaperFilter.SortType.Rate;
            case Title:
                return NewspaperFilter.SortType.Title;
            default:
                return NewspaperFilter.SortType.Order;
        }
    }
}

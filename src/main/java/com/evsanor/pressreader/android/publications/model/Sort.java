package com.evsanor.pressreader.android.publications.model;

/**
 * Order a hub section asks for; PubHubConfigurationKt.toNewspaperFilterSortType turns it into the
 * catalogue's sort type.
 */
public enum Sort {
    Order, Date, Rate, Title
}

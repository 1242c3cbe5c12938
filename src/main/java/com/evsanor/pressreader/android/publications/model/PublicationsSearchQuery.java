package com.evsanor.pressreader.android.publications.model;

import search.SearchService;

/**
 * One publications search as typed, with its result order, queued until the search view model's
 * debounce lets it through.
 */
public class PublicationsSearchQuery {
    private final String text;
    private final SearchService.SortType sorting;

    public PublicationsSearchQuery(String text, SearchService.SortType sorting) {
        this.text = text;
        this.sorting = sorting;
    }

    public String getText() {
        return text;
    }

    public SearchService.SortType getSorting() {
        return sorting;
    }
}

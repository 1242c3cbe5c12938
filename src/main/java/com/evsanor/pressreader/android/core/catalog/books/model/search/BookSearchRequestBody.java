package com.evsanor.pressreader.android.core.catalog.books.model.search;

import java.util.List;

import catalog.shelf.BookShelf;

/**
 * The body of a books search (v1/books/search): the text, the filters (contributors, categories,
 * contributor roles, age ranges, publishers, languages), the page, the shelves (flag) and the
 * counts asked for.
 */
public class BookSearchRequestBody {
    public final String searchQuery;
    public final List<String> contributors;
    public final List<Integer> categories;
    public final List<Integer> contributorRoles;
    public final List<BookSearchContributorRequest> ageRange;
    public final List<String> publishers;
    public final int pageNumber;
    public final List<? extends BookShelf> flag;
    public final List<String> languages;
    public final BookSearchAggregatesRequest aggregates;

    /** Takes null for the publishers (bit 32 of mask) and the languages (bit 256) when their bit is set. */
    public BookSearchRequestBody(String searchQuery, List<String> contributors, List<Integer> categories,
            List<Integer> contributorRoles, List<BookSearchContributorRequest> ageRange, List<String> publishers, int pageNumber,
            List<? extends BookShelf> flag, List<String> languages, BookSearchAggregatesRequest aggregates, int mask, Object unused) {
        this.searchQuery = searchQuery;
        this.contributors = contributors;
        this.categories = categories;
        this.contributorRoles = contributorRoles;
        this.ageRange = ageRange;
        this.publishers = (mask & 32) != 0 ? null : publishers;
        this.pageNumber = pageNumber;
        this.flag = flag;
        this.languages = (mask & 256) != 0 ? null : languages;
        this.aggregates = aggregates;
    }
}

package com.evsanor.pressreader.android.newspaperview;

import com.evsanor.pressreader.android.search.SearchView;

/** The part of the newspaper view that holds the reader toolbar's search field. */
public class NewspaperSearchHost {
    public final SearchView searchView;

    public NewspaperSearchHost(SearchView searchView) {
        this.searchView = searchView;
    }
}

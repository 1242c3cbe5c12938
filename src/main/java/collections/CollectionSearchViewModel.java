package collections;

import androidx.lifecycle.ViewModel;

import query.SearchQuery;

/** A full-text search through the articles of downloaded issues: the query, and whether it has started. */
public class CollectionSearchViewModel extends ViewModel {
    public SearchQuery query;
    public boolean searchStarted;
}

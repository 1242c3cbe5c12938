package searchui;

import com.evsanor.pressreader.android.search.SearchView;

import host.NewspaperThumbnailBinder;

/** The advanced-search dialog's host: when the dialog goes away the keyboard of the search field is hidden. */
public final class AdvancedSearchListener extends NewspaperThumbnailBinder {
    public final SearchView searchView;

    public AdvancedSearchListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onDismiss() {
        searchView.hideKeyboard();
    }
}

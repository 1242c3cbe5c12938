package search;

import android.view.View;

import app.search.state.SearchState;

/**
 * Shows the catalogue's search mode: the search bar is hidden in the initial state and shown once
 * a search is active or inactive; the edit controls show only in edit mode.
 */
public final class SearchStateController {
    public static final Companion companion = new Companion();

    public final View searchBar;
    public final View editControls;

    public SearchStateController(View searchBar, View editControls) {
        this.searchBar = searchBar;
        this.editControls = editControls;
    }

    public void render(SearchState searchState) {
        boolean editMode;
        if (searchState instanceof SearchState.Active) {
            editMode = ((SearchState.Active) searchState).isEditMode;
        } else if (searchState instanceof SearchState.Inactive) {
            editMode = ((SearchState.Inactive) searchState).isEditMode;
        } else {
            editMode = false;
        }
        searchBar.setVisibility(searchState instanceof SearchState.Initial ? View.GONE : View.VISIBLE);
        editControls.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

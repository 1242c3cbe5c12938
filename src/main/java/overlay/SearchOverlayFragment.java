package overlay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.view.SearchView;

import base.BaseFragment;

/**
 * A screen whose list gives way to a search overlay while a search is on (SearchEventObserver
 * kind 2): the header above the list (anchor) fades as the list scrolls.
 */
public class SearchOverlayFragment extends BaseFragment {
    public RecyclerView recycler;
    public SearchView searchView;
    public View anchor;
    public View overlay;
    /** Whether the user is searching now. */
    public boolean searchActive;

    /** Closes the keyboard before the list and the overlay switch. */
    public void prepareSearch() {
        if (searchView != null) {
            searchView.hideKeyboard();
        }
    }

    public boolean isSearchActive() {
        return searchActive;
    }

    public void setContentAlpha(float alpha) {
        if (anchor != null) {
            anchor.setAlpha(alpha);
        }
    }
}

/*
 * Hides the search field's keyboard when the results list scrolls vertically. A call with dy 0,
 * such as a purely horizontal scroll or the 0,0 call RecyclerView makes after a layout, leaves the
 * keyboard alone.
 */
package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PublicationsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if(dy!=0) {
            ((PublicationsBinding)this.fragment.getBinding()).searchView.hideKeyboard();
        }
    }
    public SearchScrollListener(SearchFragment searchFragment) {
        super();
        this.fragment=searchFragment;
    }
}

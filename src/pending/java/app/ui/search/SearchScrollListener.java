package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PublicationsBinding;

import app.util2.i_2;

public final class SearchScrollListener extends RecyclerView.s_2 {
    public final SearchFragment fragment;
    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        i_2.f(recyclerView, "recyclerView");
        // Only vertical movement hides the keyboard. Purely horizontal scrolling leaves it open.
        if(dy!=0) {
            ((PublicationsBinding)this.fragment.getBinding()).searchView.hideKeyboard();
        }
    }
    /**
     * The fragment is held so its binding can be read when scroll events arrive.
     */
    public SearchScrollListener(SearchFragment searchFragment) {
        super();
        this.fragment=searchFragment;
    }
}

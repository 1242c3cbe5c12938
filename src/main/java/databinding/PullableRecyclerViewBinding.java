package databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** A list that reloads when pulled down: its SwipeRefreshLayout and the RecyclerView inside it. */
public final class PullableRecyclerViewBinding implements ViewBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public PullableRecyclerViewBinding(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return swipeRefreshLayout;
    }
}

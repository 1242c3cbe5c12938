package app.publications.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Shows the rows put in at the top of a results list by scrolling back to them while the list is on screen. */
public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recycler;
    public final View view;

    public ScrollToTopObserver(RecyclerView recycler, View view) {
        this.recycler = recycler;
        this.view = view;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (positionStart == 0 && view.isAttachedToWindow()) {
            recycler.scrollToPosition(0);
        }
    }
}

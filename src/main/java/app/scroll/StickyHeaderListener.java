package app.scroll;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the sticky header container once the list has scrolled the toolbar's height up, and hides
 * it again when the list is back near its top.
 */
public final class StickyHeaderListener extends RecyclerView.OnScrollListener {
    private final View toolbar;
    private final View stickyContainer;

    public StickyHeaderListener(View toolbar, View stickyContainer) {
        this.toolbar = toolbar;
        this.stickyContainer = stickyContainer;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        boolean scrolledPast = recyclerView.computeVerticalScrollOffset() > toolbar.getHeight();
        stickyContainer.setVisibility(scrolledPast ? View.VISIBLE : View.GONE);
    }
}

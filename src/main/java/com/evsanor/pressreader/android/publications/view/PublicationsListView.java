package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItemView;

import java.util.List;

import app.hub.PublicationAdapter;
import app.hub.PublicationsListAdapter;
import gifts.GiftRepository;
import app.publications.model.ViewMode;

/**
 * The list of publications of a filter or search: a recycler laid out as a grid of covers or as
 * rows, fed through the PublicationAdapter its host sets on itemsRecycler. The ready listener
 * hears once the list has been laid out, and again as the list nears its end (its next page).
 */
public class PublicationsListView extends FrameLayout {
    private static final int GRID_COLUMNS = 3;

    public interface ReadyListener {
        void onReady(PublicationsListView view);
    }

    private final RecyclerView itemsRecycler;
    private boolean haveIssues;
    /** What the cells subscribe to. */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public PublicationsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsRecycler = new RecyclerView(context);
        itemsRecycler.setClipToPadding(false);
        itemsRecycler.setLayoutManager(new GridLayoutManager(context, GRID_COLUMNS));
        addView(itemsRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecyclerView.Adapter adapter = itemsRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }

    public RecyclerView getItemsRecycler() {
        return itemsRecycler;
    }

    public void setMode(ViewMode mode) {
        itemsRecycler.setLayoutManager(mode == ViewMode.Grid ? new GridLayoutManager(getContext(), GRID_COLUMNS)
                : new LinearLayoutManager(getContext()));
    }

    /** Lists only publications that have issues. */
    public void setHaveIssues(boolean haveIssues) {
        this.haveIssues = haveIssues;
    }

    /**
     * Shows items, the result of query in a list of that filter mode; a list whose host set no
     * adapter gets one, its covers a column wide from the current image server.
     */
    public void showItems(List<? extends HubItemView> items, String query, NewspaperFilter.Mode mode) {
        if (itemsRecycler.getAdapter() == null) {
            int cellWidth = getResources().getDisplayMetrics().widthPixels / GRID_COLUMNS;
            GiftRepository configuration = GiftRepository.current().getValue();
            itemsRecycler.setAdapter(new PublicationsListAdapter(configuration != null ? configuration.imageServerDownloadUrl : "",
                    new Point(cellWidth, cellWidth * 4 / 3), false, disposables, mode, null, null));
        }
        RecyclerView.Adapter adapter = itemsRecycler.getAdapter();
        if (adapter instanceof PublicationAdapter) {
            PublicationAdapter publications = (PublicationAdapter) adapter;
            publications.setShowAll(!haveIssues);
            publications.submitList((List) items);
        }
    }

    public void setTopOffset(int offset) {
        itemsRecycler.setPadding(itemsRecycler.getPaddingLeft(), offset, itemsRecycler.getPaddingRight(), itemsRecycler.getPaddingBottom());
    }

    /** The listener hears once the list is made, then each time a scroll or a new page brings the list's last row near. */
    public void setListener(ReadyListener listener) {
        post(() -> listener.onReady(this));
        itemsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layout.getItemCount() > 0 && layout.findLastVisibleItemPosition() >= layout.getItemCount() - GRID_COLUMNS) {
                    listener.onReady(PublicationsListView.this);
                }
            }
        });
    }
}

/*
 * Shows page images in a horizontal RecyclerView, loading each image string through Glide, and
 * keeps a set of selected positions that both toggle and binding read. setPages replaces the
 * images, clears the selection, reverses the layout for right-to-left publications and redraws
 * every row. A tap toggles that row's position in the set, redraws only that row at its new
 * opacity, and hands the listener a copy of the set.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import zl.PagesContract;

/**
 * A horizontal strip of page thumbnails. A tap toggles a page's selection and the listener hears
 * the selected page indexes.
 */
public class PagesView extends RecyclerView implements PagesContract {

    public interface Listener {
        void onPageSelectionChanged(Set selected);

        /** The set picked as favourites; by default the same as a changed selection. */
        default void updateFavoriteSet(Set set) {
            onPageSelectionChanged(set);
        }
    }

    private final List<String> images = new ArrayList<>();
    /**
     * Keeps the order in which pages were picked: tapping 3 and then 1 reports [3, 1].
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private Listener listener;

    public PagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new PagesAdapter());
    }

    @Override
    public void setPages(PagesData pages) {
        images.clear();
        images.addAll(pages.images);
        // The old positions would point at pages of the new list, so the selection starts empty.
        selected.clear();
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager != null) {
            // A reversed layout puts position 0 at the right end, so the strip runs right to left.
            manager.setReverseLayout(pages.rightToLeft);
        }
        getAdapter().notifyDataSetChanged();
    }

    private void toggle(int position) {
        // remove returns false when the position was absent, so one call toggles: tapping page 2
        // twice first adds it and then removes it.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        getAdapter().notifyItemChanged(position);
        if (listener != null) {
            // A copy, so the listener neither changes nor sees later changes to the view's own
            // set.
            listener.onPageSelectionChanged(new LinkedHashSet<>(selected));
        }
    }

    private final class PagesAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Before the first layout the parent's height is 0, so the row then fills the parent
            // instead of getting zero height.
            int height = parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
            // With wrap_content width, this lets each thumbnail's width follow its image's aspect
            // ratio at the fixed height.
            image.setAdjustViewBounds(true);
            return new ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            image.setAlpha(selected.contains(position) ? 0.5f : 1f);
            image.setOnClickListener(v -> {
                // The position is read at click time, because the position given when the row was
                // bound may be stale; NO_POSITION means the row no longer has one.
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    toggle(at);
                }
            });
            Glide.with(image).load(images.get(position)).into(image);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}

/*
 * Shows each string of tags as a TextView row in a RecyclerView and marks the rows whose tag is in
 * selectedTags. onBindViewHolder gives the holder its tag by position, then bind sets the text and
 * the selected state. Callers change both public collections; nothing here tells the adapter they
 * changed.
 */
package app.interests;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The interests list: every tag as a row, the followed ones marked. */
public final class InterestsAdapter extends RecyclerView.Adapter<InterestsAdapter.TagsViewHolder> {
    public final List<String> tags = new ArrayList<>();
    public final Set<String> selectedTags = new LinkedHashSet<>();

    @Override
    public TagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagsViewHolder(this, new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(TagsViewHolder holder, int position) {
        // The tag must be set before bind, because bind reads it.
        holder.tag = tags.get(position);
        holder.bind(selectedTags);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /** One tag row; bind marks it when the tag is in the selection. */
    public static final class TagsViewHolder extends RecyclerView.ViewHolder {
        public final InterestsAdapter this$0;
        public String tag;

        public TagsViewHolder(InterestsAdapter adapter, View itemView) {
            super(itemView);
            this.this$0 = adapter;
        }

        public void bind(Set selected) {
            if (itemView instanceof TextView) {
                ((TextView) itemView).setText(tag);
            }
            // The state is set on every bind, false included, which clears a mark left on a
            // recycled row.
            itemView.setSelected(tag != null && selected.contains(tag));
        }
    }
}

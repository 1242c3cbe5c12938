/*
 * Shows a list of arbitrary objects as rows of plain text. setItems copies the given list into the
 * adapter's own list, and getItemCount and onBindViewHolder read that copy. Each row is a
 * full-width TextView built in code, with no layout file.
 */
package ek;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows of an item list, each shown as its text; setItems replaces them all. */
public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemHolder> {
    private final List<Object> items = new ArrayList<>();

    public void setItems(List<?> newItems) {
        // Clearing first means a null list leaves the adapter empty. Nothing here notifies the
        // RecyclerView of the change.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // String.valueOf shows a null item as "null" and uses toString for any other item.
        holder.text.setText(String.valueOf(items.get(position)));
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ItemHolder(TextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }
}

/*
 * Shows a list of OptionItem rows as checkable text views and keeps the selection in the items'
 * own selected flags. A tap on a row calls select with the item tagged on that row. select clears
 * every other item's flag, redraws the whole list and only then tells the listener. The list is
 * held as given and read again on each bind.
 */
package app.options;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list of options of which one is selected; a tapped row carries its OptionItem as tag. */
public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionHolder> {
    public final List<OptionItem> items;
    public Listener listener;

    public OptionsAdapter(List<OptionItem> items) {
        this.items = items;
    }

    /** Makes item the only selected option and tells the listener. */
    public void select(OptionItem item) {
        // Items are compared by identity, so an item that is not in the list leaves every option
        // unselected.
        for (OptionItem option : items) {
            option.selected = option == item;
        }
        notifyDataSetChanged();
        // With no listener set, the selection and redraw still happen.
        if (listener != null) {
            listener.onOptionSelected(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is a bare CheckedTextView, and the holder keeps that same view as its text.
        CheckedTextView view = new CheckedTextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        OptionItem item = items.get(position);
        holder.text.setText(item.title);
        holder.text.setChecked(item.selected);
        // The tag is set again on each bind because holders are reused, so a tap always reads the
        // item now shown in that row.
        holder.text.setTag(item);
        holder.text.setOnClickListener(v -> select((OptionItem) v.getTag()));
    }

    public interface Listener {
        void onOptionSelected(OptionItem item);
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public OptionHolder(CheckedTextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }
}

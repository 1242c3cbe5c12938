package app.widget;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: a RecyclerView ListAdapter whose rows are diffed with the
 * given callback when a new list is submitted.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    protected BaseListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /** Shows the items (submitList under the name the screens use). */
    public void setItems(java.util.List<T> items) {
        submitList(items);
    }
}

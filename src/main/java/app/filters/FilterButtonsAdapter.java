package app.filters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.account.ClickDispatcher2;

/** The hub's filter buttons in a row; a tap goes to the item click listener, when one is set. */
public final class FilterButtonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FilterItem> items;
    public OnItemClickListener itemClickListener;

    /** Told of taps on the filter buttons; the click switchboard hands them on to the filter row. */
    public interface OnItemClickListener {
    }

    public FilterButtonsAdapter(List<FilterItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView button = new TextView(parent.getContext());
        button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(button) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.title);
        holder.itemView.setOnClickListener(new ClickDispatcher2(this, item, 2));
    }
}

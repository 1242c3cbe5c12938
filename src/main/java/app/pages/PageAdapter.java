/*
 * Shows each entry as a plain full-width text row, dims disabled rows, and reports a tap on an
 * enabled row to the listener by its current position.
 */
package app.pages;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The actions of the page-set picker, one row each; disabled rows do not react, a pick goes to the listener. */
public final class PageAdapter extends RecyclerView.Adapter<PageAdapter.Holder> {
    public final List<Dialogs> items = new ArrayList<>();
    public Dialogs.Listener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Dialogs item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.title);
        view.setEnabled(item.enabled);
        // Disabled rows stay in the list, drawn at 40% opacity instead of full.
        view.setAlpha(item.enabled ? 1f : 0.4f);
        view.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row that
            // moved still reports where it is now. NO_POSITION, for a row being removed, is
            // ignored.
            int at = holder.getAdapterPosition();
            if (item.enabled && listener != null && at != RecyclerView.NO_POSITION) {
                listener.runAction(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView view) {
            super(view);
        }
    }
}

/*
 * Shows items as padded text rows and passes a tap on a row to listener through the row's holder.
 * Each holder keeps a reference back to its adapter, so the listener can be set or replaced after
 * rows already exist. items starts as an empty RadioList, so the list shows no rows until it is
 * replaced.
 */
package app.collections;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.account.ClickDispatcher2;

/** Rows of the collections list, one per collection, showing its name; a tap goes to the listener. */
public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.CollectionViewHolder> {
    public RadioList items = new RadioList(0);
    public Listener listener;

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView nameView = new TextView(parent.getContext());
        // The padding is 16 dp turned into pixels and applied to every side; on a screen of
        // density 2.0 that is 32 px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        nameView.setPadding(padding, padding, padding, padding);
        return new CollectionViewHolder(nameView, this);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        // position comes from the RecyclerView and stays below getItemCount, which is
        // items.size(), so get never goes out of range here.
        Collection collection = items.get(position);
        ((TextView) holder.itemView).setText(collection.name);
        // The row opens its collection (ClickDispatcher2 kind 13).
        holder.itemView.setOnClickListener(new ClickDispatcher2(holder, collection, 13));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Listener {
        void onCollectionClick(Collection collection);
    }

    /** A collection's row that opens the collection itself: it tells its adapter's listener. */
    public static final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public static int $r8$clinit;

        public final CollectionsAdapter adapter;

        /**
         * The holder is built around a bare TextView, and onBindViewHolder relies on itemView
         * being that TextView when it casts to set the name.
         */
        public CollectionViewHolder(TextView nameView, CollectionsAdapter adapter) {
            super(nameView);
            this.adapter = adapter;
        }

        public void openCollection(Collection collection) {
            // The listener is read at tap time, not at bind time, so a listener set later still
            // hears the tap; with none set, the tap does nothing.
            if (adapter.listener != null) {
                adapter.listener.onCollectionClick(collection);
            }
        }
    }
}

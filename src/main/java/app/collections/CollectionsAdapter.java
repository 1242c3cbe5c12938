package app.collections;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** Rows of the collections list, one per collection, showing its name; a tap goes to the listener. */
public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.Holder> {
    public RadioList items = new RadioList(0);
    public Listener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Collection collection = items.get(position);
        holder.nameView.setText(collection.name);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCollectionClick(collection);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Listener {
        void onCollectionClick(Collection collection);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public Holder(TextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }

    /** A collection's row that opens the collection itself: it tells its adapter's listener. */
    public static final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public static int $r8$clinit;

        public final CollectionsAdapter adapter;

        public CollectionViewHolder(TextView nameView, CollectionsAdapter adapter) {
            super(nameView);
            this.adapter = adapter;
        }

        public void openCollection(Collection collection) {
            if (adapter.listener != null) {
                adapter.listener.onCollectionClick(collection);
            }
        }
    }
}

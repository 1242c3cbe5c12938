/*
 * Renders the list in items as one full-width TextView per collection, and that TextView is also
 * the holder's name view. Callers change items themselves and must then notify the adapter, for
 * example through CollectionsPanel.refresh, before the rows update.
 */
package app.collectionlist;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** The user's collections, one named row each; a tap is posted on the bus as a CollectionAction. */
public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.ViewHolder> {
    public final List<Collection> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, so every position reports the same constant.
        return ViewHolder.VIEW_TYPE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // An explicit MATCH_PARENT width makes the whole row tappable rather than only its text.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Collection collection = items.get(position);
        holder.name.setText(collection.name);
        // A new listener is set on each bind, so a recycled row never keeps the previous
        // collection's listener.
        holder.name.setOnClickListener(new com.appboy.ui.inappmessage.b_2(collection, 26));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /** The view type of a collection row. */
        public static final int VIEW_TYPE = 0;

        public final TextView name;

        public ViewHolder(TextView itemView) {
            super(itemView);
            this.name = itemView;
        }
    }
}

package lists;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a replaceable list of items; refresh redraws the list after items change. */
public abstract class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = new ArrayList();

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}

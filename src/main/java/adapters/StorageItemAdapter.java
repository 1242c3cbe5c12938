/*
 * Shows Items as single-choice rows, each with its title and a check mark from selected; the
 * payload is never shown and is read back through getItem. The constructor copies the given list,
 * so the caller's later changes don't reach the rows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/** The rows of a single-choice storage list: a title each, and the value the row stands for. */
public final class StorageItemAdapter extends BaseAdapter {

    public static final class Item {
        public final String title;
        public final Object payload;
        public final boolean selected;

        public Item(String title, Object payload, boolean selected) {
            this.title = title;
            this.payload = payload;
            this.selected = selected;
        }
    }

    public final List<Item> items = new ArrayList<>();

    public StorageItemAdapter(List<Item> items) {
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the rows' order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as the CheckedTextView of the single-choice layout this method
        // inflates.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        Item item = items.get(position);
        view.setText(item.title);
        view.setChecked(item.selected);
        return view;
    }
}

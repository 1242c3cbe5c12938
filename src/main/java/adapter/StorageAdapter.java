/*
 * Turns storage entries into single-choice list rows: each row shows the entry's title, with its
 * description on a second line when it has one, is checked when the entry is selected, and cannot
 * be picked when the entry is disabled. setItems only swaps the list, so the view redraws after
 * notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import model.ListItem;

/** The rows of the settings' storage picker: each folder's title and free space, the current one checked. */
public final class StorageAdapter extends BaseAdapter {
    private final Context context;
    private List<ListItem> items = new ArrayList<>();

    public StorageAdapter(Context context) {
        this.context = context;
    }

    public List<ListItem> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it reach the rows.
     */
    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // A disabled entry's row takes no taps in the list.
        return items.get(position).enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        ListItem item = items.get(position);
        row.setText(item.description != null ? item.title + "\n" + item.description : item.title);
        row.setChecked(item.selected);
        row.setEnabled(item.enabled);
        return row;
    }
}

/*
 * Splits popup menu entries into two view types. ToolbarMenuItem entries become enabled rows
 * labelled from their action, and anything else becomes a disabled header showing String.valueOf
 * of the entry.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a popup menu in the given row layouts: items in itemLayout, plain-text headers (any
 * entry that is not a ToolbarMenuItem) in headerLayout. Each row is tagged with its entry.
 */
public class MenuAdapter extends app.menu.MenuAdapter {
    public int itemLayout = android.R.layout.simple_list_item_1;
    public int headerLayout = android.R.layout.simple_list_item_1;

    public MenuAdapter(Context context, List<?> items) {
        super(context, items);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Items are type 0 and headers type 1, and getViewTypeCount returns 2 to match. Because of
        // this, a recycled convertView only comes from a row of the same kind.
        return getItem(position) instanceof ToolbarMenuItem ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) instanceof ToolbarMenuItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object entry = getItem(position);
        boolean isItem = entry instanceof ToolbarMenuItem;
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(isItem ? itemLayout : headerLayout, parent, false);
        // The row may itself be the TextView or hold one with id text1; with neither, the row is
        // returned without text.
        TextView text = row instanceof TextView ? (TextView) row : row.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(isItem ? labelOf((ToolbarMenuItem) entry) : String.valueOf(entry));
        }
        row.setTag(entry);
        return row;
    }

    private static String labelOf(ToolbarMenuItem item) {
        // An item with a null action shows an empty label.
        return item.action != null ? item.action.name() : "";
    }
}

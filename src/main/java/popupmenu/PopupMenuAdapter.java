package popupmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import menu.ToolbarMenuItem;

/** The rows of a toolbar's overflow list popup, one per menu item, labelled with its action. */
public final class PopupMenuAdapter extends ArrayAdapter<ToolbarMenuItem> {

    public PopupMenuAdapter(Context context, List<ToolbarMenuItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).action.name());
        return row;
    }
}

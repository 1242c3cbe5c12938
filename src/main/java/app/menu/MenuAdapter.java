package app.menu;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The entries of a popup menu, one text row each. */
public class MenuAdapter extends ArrayAdapter<Object> {

    public MenuAdapter(Context context, List<?> items) {
        super(context, android.R.layout.simple_list_item_1);
        if (items != null) {
            addAll(items);
        }
    }
}

package popup;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import menu.ToolbarMenuItem;

/**
 * A popup menu of toolbar items under an anchor view: a picked item runs its click action with
 * its row (tagged with the item) as the view.
 */
public class PopupMenuWindow {
    private final ListPopupWindow popup;
    /** The view the menu opens under. */
    public View anchor;

    private PopupMenuWindow(Context context) {
        popup = new ListPopupWindow(context);
        popup.setModal(true);
    }

    public static PopupMenuWindow create(Context context) {
        return new PopupMenuWindow(context);
    }

    public void setAdapter(ListAdapter adapter) {
        popup.setAdapter(adapter);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            Object item = adapter.getItem(position);
            if (item instanceof ToolbarMenuItem && ((ToolbarMenuItem) item).clickAction != null) {
                view.setTag(item);
                ((ToolbarMenuItem) item).clickAction.onClick(view);
            } else {
                dismiss();
            }
        });
    }

    public void show() {
        popup.setAnchorView(anchor);
        popup.show();
    }

    public void dismiss() {
        popup.dismiss();
    }
}

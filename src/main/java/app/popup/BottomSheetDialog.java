/*
 * Shows a ListView menu in a title-less Dialog pinned to one edge of the screen. Callers create it
 * with create, set the adapter, listener, gravity and width, then call show. gravity and width are
 * read only in show, so a change made after showing applies at the next show.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** A menu list shown in a dialog at one edge of the screen (gravity, default bottom); picks go to listener. */
public final class BottomSheetDialog {
    public int gravity = Gravity.BOTTOM;
    public AdapterView.OnItemClickListener listener;

    private final Dialog dialog;
    private final ListView list;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;

    private BottomSheetDialog(Context context) {
        dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list = new ListView(context);
        // listener is read at click time, so one set or replaced after construction still gets the
        // picks; while it is null, clicks are ignored.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        dialog.setContentView(list);
    }

    public static BottomSheetDialog create(Context context) {
        return new BottomSheetDialog(context);
    }

    /** The width in pixels. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setAdapter(ListAdapter adapter) {
        list.setAdapter(adapter);
    }

    public void show() {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // The height wraps the list's content; the width is MATCH_PARENT unless setWidth changed
        // it.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

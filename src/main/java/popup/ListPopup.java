package popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import dialogs.Dialogs;

/** A small list dialog; picking a row tells the listener its position. */
public final class ListPopup extends Dialog implements app.menus.ActionPopup {
    public Dialogs.DialogListener listener;
    private final ListView list;

    private ListPopup(Context context) {
        super(context);
        list = new ListView(context);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelected(position);
            }
        });
        setContentView(list);
    }

    public static ListPopup create(Context context) {
        return new ListPopup(context);
    }

    public void setAdapter(ListAdapter adapter) {
        list.setAdapter(adapter);
    }

    /** Where the dialog sits on the screen, as android.view.Gravity flags. */
    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }
}

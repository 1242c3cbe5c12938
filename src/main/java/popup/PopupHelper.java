package popup;

import android.app.Dialog;

/** Keeps the dialog a popup is shown in, so that its buttons can close it. */
public class PopupHelper {
    public final Dialog dialog;

    public PopupHelper(Dialog dialog) {
        this.dialog = dialog;
    }
}

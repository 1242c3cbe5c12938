package menus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A page's overflow menu, shown as a focusable popup that closes on an outside touch. */
public class MenuPopup extends PopupWindow {

    public MenuPopup(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
    }
}

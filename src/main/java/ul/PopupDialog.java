package ul;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A focusable popup that shows one content view next to an anchor and closes on an outside tap. */
public class PopupDialog extends PopupWindow {

    public PopupDialog(Context context, View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
    }
}

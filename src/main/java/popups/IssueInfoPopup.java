package popups;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup over an issue that shows its title's masthead (mast_head_logo) or name (mast_head_text). */
public class IssueInfoPopup extends PopupWindow {

    public IssueInfoPopup(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}

package app.translation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** The popup offering an article's translations, with a link to the translation disclaimer. */
public class TranslationPopup extends PopupWindow {
    /** Vertical offset, in pixels, of the popup below its anchor. */
    public static final int OFFSET = 0;

    public TranslationPopup(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}

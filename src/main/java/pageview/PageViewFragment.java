package pageview;

import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import menus.MenuPopup;

/** A page of the reader with an overflow menu button; popup is the open menu, if any. */
public class PageViewFragment extends Fragment {
    public MenuPopup popup;
    public ImageButton menuButton;

    /** The button shows as selected while its menu is open. */
    public void refreshMenuButton(ImageButton button) {
        MenuPopup menu = popup;
        button.setSelected(menu != null && menu.isShowing());
    }
}

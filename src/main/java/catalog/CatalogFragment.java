package catalog;

import java.util.ArrayList;

import app.catalog.ui.CatalogController;
import dialogs.Dialogs;
import menu.ToolbarMenuItem;
import popup.ListPopup;

/**
 * The publication catalogue screen with its search tabs and overflow menu; the catalogue itself and
 * its view model come from CatalogController.
 */
public class CatalogFragment extends CatalogController {
    public static final Companion Companion = new Companion();

    /** The overflow menu's items and the list popup showing them while it is open. */
    public final ArrayList<ToolbarMenuItem> menuItems = new ArrayList<>();
    public ListPopup menuPopup;

    /** Closes the overflow popup and runs the picked item's click action. */
    public final Dialogs.DialogListener menuItemListener = position -> {
        menuPopup.dismiss();
        ToolbarMenuItem item = menuItems.get(position);
        if (item.clickAction != null) {
            item.clickAction.onClick(getView());
        }
    };

    public static final class Companion {
        private Companion() {
        }
    }

    /** Loads the catalogue's publications again (once the view model exists). */
    public void reload() {
        if (viewModel != null) {
            viewModel.loadPublications();
        }
    }
}

package menus;

/**
 * The listener of the action sheets: the item picked, by position.
 */
public final class Dialogs {
    private Dialogs() {
    }

    public interface ItemListener {
        void onItemSelected(int position);
    }
}

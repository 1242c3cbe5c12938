package dialogs;

/**
 * The listener of the list popups: the row picked, by position.
 */
public final class Dialogs {
    private Dialogs() {
    }

    public interface DialogListener {
        void onSelected(int position);
    }
}

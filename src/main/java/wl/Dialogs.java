package wl;

/**
 * The listener of the popup dialogs: the choice picked, by position.
 */
public final class Dialogs {
    private Dialogs() {
    }

    public interface OnClickListener {
        void onClick(int which);
    }
}

package linking;

/**
 * The listener of the dialogs that show links: the link the user followed.
 */
public final class Dialogs {
    private Dialogs() {
    }

    public interface LinkListener {
        void openLink(String url);
    }
}

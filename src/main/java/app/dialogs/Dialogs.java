package app.dialogs;

/**
 * The listener of the reader's article switcher: the article moved to, by position.
 */
public final class Dialogs {
    private Dialogs() {
    }

    /** Asks the reader's confirmation question; onConfirm and onCancel answer it. */
    public static void showConfirmation(android.app.Activity activity, android.content.DialogInterface.OnClickListener onConfirm,
            android.content.DialogInterface.OnClickListener onCancel) {
        prompts.Dialogs.showConfirmationDialog(activity, onConfirm, onCancel);
    }

    public interface ArticleChangeListener {
        void onArticleChanged(int position);
    }
}

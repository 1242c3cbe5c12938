package reader;

import app.callbacks2.ReaderActivity;
import reader.open.IssueOpenController;
import reader.open.NewspaperOpenHelper;

/** Opens the issue that the options name from an activity of the app (loading it first when needed). */
public final class IssueOpener {
    private IssueOpener() {
    }

    /** onDone (may be null) runs once the issue is open. */
    public static void open(app.reader.navigation.BaseActivity activity, IssueOpenController.OpenOptions options, Runnable onDone) {
        NewspaperOpenHelper.openNewspaper((ReaderActivity) activity, options, onDone);
    }
}

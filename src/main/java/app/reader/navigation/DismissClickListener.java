package app.reader.navigation;

/** The dialogs' plain dismiss under the name its callers here use: app.callbacks2.DismissClickListener's. */
public final class DismissClickListener {
    public static final app.callbacks2.DismissClickListener DISMISS = app.callbacks2.DismissClickListener.DISMISS_SECOND;

    private DismissClickListener() {
    }
}

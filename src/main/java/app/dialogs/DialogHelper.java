package app.dialogs;

/** Shared helper of the app's alert dialogs, reached through its companion. */
public final class DialogHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}

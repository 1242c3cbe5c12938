package app.base;

/** Small helpers for dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }
}

package app.order;

/**
 * A one-shot action a view model sends to its screen (show an error, the list is empty, back to
 * idle); the screen takes it once through getContentIfNotHandled.
 */
public abstract class ViewAction {
    private boolean handled;

    /** This action the first time it is asked for, null afterwards. */
    public final ViewAction getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return this;
    }

    public static final class Idle extends ViewAction {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Empty extends ViewAction {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class ShowError extends ViewAction {
        public ShowError(String message) {
        }
    }
}

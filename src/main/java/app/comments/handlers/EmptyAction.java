package app.comments.handlers;

import io.reactivex.functions.Action;

/** Completion of a comment request whose success needs nothing further. */
public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {
    }

    @Override
    public void run() {
    }
}

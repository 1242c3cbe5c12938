package app.callbacks2;

import io.reactivex.functions.Action;

/** DeferredAction under the name the library dialogs use: same (target, kind) pair, same actions. */
public final class LibraryAction implements Action {
    private final DeferredAction action;

    public LibraryAction(Object target, int kind) {
        this.action = new DeferredAction(target, kind);
    }

    @Override
    public void run() throws Exception {
        action.run();
    }
}

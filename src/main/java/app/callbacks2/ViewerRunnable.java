/*
 * Rx action with two shared instances: NOOP does nothing, and RESET_FLAG sets
 * AppState.sessionReset back to false. Any kind other than 0 behaves like RESET_FLAG.
 */
package app.callbacks2;

import app.callbacks2.AppState;

public final class ViewerRunnable implements io.reactivex.functions.Action {

    public final int kind;

    public static final ViewerRunnable NOOP = new ViewerRunnable(0);
    public static final ViewerRunnable RESET_FLAG = new ViewerRunnable(1);

    public ViewerRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                AppState.sessionReset = false;
                return;
            }
        }
    }
}

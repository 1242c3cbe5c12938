/*
 * Blocks its calling thread, checking AppState.loading every 250 ms until it turns false;
 * IssueOpenController runs it on the computation scheduler so the main thread does not wait.
 */
package reader.open;

import app.callbacks2.AppState;

public final class WaitForReadyAction implements io.reactivex.functions.Action {
    public static final WaitForReadyAction INSTANCE = new WaitForReadyAction();

    @Override
    public final void run() {
        while (AppState.loading) {
            try {
                // An interrupt is logged and the loop keeps checking, so run returns only once
                // loading has ended.
                Thread.sleep(250L);
            } catch (Throwable th) {
                timber.log.Timber.e(th);
            }
        }
    }
}

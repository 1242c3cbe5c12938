/*
 * Runnable with two NewspaperView actions picked by kind. Kind 0 restores the view's saved state
 * at once. Any other kind posts a NewspaperViewRunnable with kind 1 to the main-thread handler, so
 * that work runs in a later pass of the main loop.
 */
package app.callbacks2;

import com.evsanor.pressreader.android.NewspaperView;

import threading.MainThread;

import java.util.Objects;

public final class NewspaperViewPostTask implements Runnable {
    public final int kind;
    public final NewspaperView newspaperView;

    public NewspaperViewPostTask(NewspaperView newspaperView, int kind) {
        this.kind = kind;
        this.newspaperView = newspaperView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NewspaperView newspaperView = this.newspaperView;
                String tag = NewspaperView.TAG;
                newspaperView.restoreState();
                return;
            default:
                NewspaperView target = this.newspaperView;
                String targetTag = NewspaperView.TAG;
                // Fails here with NullPointerException if the view is null, instead of inside the
                // posted task.
                Objects.requireNonNull(target);
                MainThread.getHandler().post(new NewspaperViewRunnable(target, 1));
                return;
        }
    }
}

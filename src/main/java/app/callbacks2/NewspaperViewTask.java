/*
 * Runnable with two NewspaperView actions picked by kind. Kind 0 pauses the viewer, hides its
 * overlays, resets the zoom, then forces a refresh. Any other kind reloads the issue with true for
 * all three flags.
 */
package app.callbacks2;

import com.evsanor.pressreader.android.NewspaperView;

public final class NewspaperViewTask implements Runnable {
    public final int kind;
    public final NewspaperView newspaperView;

    public NewspaperViewTask(NewspaperView newspaperView, int kind) {
        this.kind = kind;
        this.newspaperView = newspaperView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NewspaperView newspaperView = this.newspaperView;
                // The viewer is paused before overlays and zoom are reset, so the final
                // refresh(true) runs on the reset view.
                newspaperView.viewer.pause();
                this.newspaperView.viewer.hideOverlays();
                this.newspaperView.viewer.resetZoom();
                this.newspaperView.viewer.refresh(true);
                return;
            default:
                NewspaperView target = this.newspaperView;
                String tag = NewspaperView.TAG;
                target.reloadIssue(null, true, true, true);
                return;
        }
    }
}

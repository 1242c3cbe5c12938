/*
 * Forwards page slider events to the newspaper viewer: a selected spread becomes a goToPage call,
 * and a state change either clears a pending slider hide when fit is true or updates the toolbars
 * when it is false. Controls are refreshed in both cases.
 */
package app.callbacks2;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.pageslider.PageSliderView;

public final class PageSliderListener implements PageSliderView.Listener {

    public final NewspaperView viewer;

    public PageSliderListener(NewspaperView viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onSliderStateChanged(boolean fit) {
        if (fit) {
            viewer.pendingSliderHide = false;
        } else {
            viewer.updateToolbars(true);
        }
        viewer.refreshControls();
    }

    @Override
    public final void onPageSelected(int spread) {
        viewer.goToPage(spread);
    }
}

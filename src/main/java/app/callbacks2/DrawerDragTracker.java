/*
 * Tracks whether a drawer drag has moved past 30 % of its travel while opening.
 */
package app.callbacks2;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * passedThreshold becomes true once the offset passes 0.3 while increasing. onDrawerStateChanged() clears it.
 */
public final class DrawerDragTracker implements DrawerLayout.DrawerListener {
    public boolean passedThreshold;
    public float lastOffset = -1.0f;

    @Override
    public final void onDrawerSlide(android.view.View drawerView, float offset) {
        // A rising offset is required: 0.25 followed by 0.35 sets the flag, but a closing drag
        // from 0.8 to 0.6 does not. Because lastOffset starts at -1, the first event above 0.3
        // counts.
        if (!passedThreshold && offset > 0.3 && offset > lastOffset) {
            passedThreshold = true;
        }
        lastOffset = offset;
    }

    @Override
    public final void onDrawerClosed(android.view.View drawerView) {
    }

    @Override
    public final void onDrawerOpened(android.view.View drawerView) {
    }

    /**
     * Every state change resets the flag, so each new drawer state starts from false.
     */
    @Override
    public final void onDrawerStateChanged(int newState) {
        passedThreshold = false;
    }
}

package app.callbacks2;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * passedThreshold becomes true once the offset passes 0.3 while increasing. d() clears it.
 */
public final class DrawerDragTracker implements DrawerLayout.e {
    public boolean passedThreshold;
    public float lastOffset = -1.0f;

    @Override
    public final void c(float offset) {
        if (!passedThreshold && offset > 0.3 && offset > lastOffset) {
            passedThreshold = true;
        }
        lastOffset = offset;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void d() {
        passedThreshold = false;
    }
}

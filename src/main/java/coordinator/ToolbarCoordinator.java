package coordinator;

import androidx.appcompat.widget.Toolbar;

import com.evsanor.pressreader.android.reading.nativeflow.HeaderScrollCallback;

import gestures.ScrollCoordinator;

/**
 * Keeps an article's toolbar in step with its scroll position. With a header image the toolbar
 * fades in over the first three toolbar heights of scrolling; without one it stays opaque.
 */
public class ToolbarCoordinator implements ScrollCoordinator {
    public final Toolbar toolbar;
    public final boolean hasHeader;
    public final HeaderScrollCallback callback;

    public ToolbarCoordinator(Toolbar toolbar, boolean hasHeader, int scrollY, HeaderScrollCallback callback) {
        this.toolbar = toolbar;
        this.hasHeader = hasHeader;
        this.callback = callback;
        onScroll(scrollY);
    }

    @Override
    public void onScroll(int scrollY) {
        float fraction = 1f;
        int fadeDistance = toolbar.getHeight() * 3;
        if (hasHeader && fadeDistance > 0) {
            fraction = Math.min(1f, scrollY / (float) fadeDistance);
        } else if (hasHeader) {
            fraction = 0f;
        }
        callback.onHeaderScrolled(toolbar, fraction);
    }
}

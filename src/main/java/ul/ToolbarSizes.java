package ul;

import app.util2.FeatureFlags;

/** The heights in pixels of the page reader's top and bottom toolbars. */
public final class ToolbarSizes {
    private ToolbarSizes() {
    }

    public static int topHeight() {
        return (int) (56 * FeatureFlags.density);
    }

    public static int bottomHeight() {
        return (int) (48 * FeatureFlags.density);
    }
}

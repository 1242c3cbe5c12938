package screen;

import android.content.Context;

/** The usable screen area a screen lays its content out in, in pixels. */
public final class ScreenSizeHelper {
    public final Context context;
    /** Whether the area is for a dialog rather than a full screen. */
    public final boolean dialog;
    public int width;
    public int height;
    public int columns;

    public ScreenSizeHelper(Context context, boolean dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public void update(int width, int height, int columns) {
        this.width = width;
        this.height = height;
        this.columns = columns;
    }
}

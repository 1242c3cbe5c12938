package screen;

import android.content.Context;

/** The usable screen area a screen lays its content out in, in pixels. */
public final class ScreenSizeHelper {
    public int width;

    public ScreenSizeHelper(Context context, boolean dialog) {
    }

    public void update(int width, int height, int columns) {
        this.width = width;
    }
}

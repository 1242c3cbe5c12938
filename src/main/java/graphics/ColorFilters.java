package graphics;

/** Colors for ImageView.setColorFilter tints. */
public final class ColorFilters {
    private ColorFilters() {
    }

    /** The color as a tint: fully opaque, so the filter never fades the image. */
    public static int toFilterColor(int color) {
        return color | 0xFF000000;
    }
}

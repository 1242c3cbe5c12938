package colors;

import androidx.core.graphics.ColorUtils;

/** Colour-space conversions, done by androidx's ColorUtils. */
public final class ColorMath {
    private ColorMath() {
    }

    /** CIE XYZ (D65, 0 to 100) to an opaque ARGB colour. */
    public static int argbFromXyz(float x, float y, float z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}

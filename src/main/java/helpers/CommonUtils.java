package helpers;

import android.graphics.Bitmap;

/** Small bitmap helpers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The bitmap scaled down, keeping its aspect ratio, to fit maxWidth x maxHeight; smaller ones come back as they are. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min(maxWidth * 1f / width, maxHeight * 1f / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }
}

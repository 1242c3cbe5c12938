package imaging;

import android.graphics.Bitmap;

import app.links.ItemView;
import imagesource.ImageSources;

/** Image addresses and bitmap preparation for the article body. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The image's online address at the width, or at its own size when scaled is false. */
    public static String getImageUrl(ItemView image, int width, boolean scaled) {
        return scaled ? ImageSources.scaledSource(null, image, width) : ImageSources.source(null, image);
    }

    /** Uploads the bitmap for drawing before it is shown, so the first frame does not wait for it. */
    public static void prepare(Bitmap bitmap) {
        bitmap.prepareToDraw();
    }
}

package images;

import app.links.ItemView;
import imaging.ImageUtils;

/** The online address of an image at its own size. */
public final class ImageUrls {
    private ImageUrls() {
    }

    public static String urlFor(ItemView image) {
        return ImageUtils.getImageUrl(image, 0, false);
    }
}

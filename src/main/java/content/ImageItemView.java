package content;

import app.links.ItemView;

/** An inline text image (ImageRef) used as an article's cover image. */
public class ImageItemView extends ItemView {
    public final ImageRef image;

    public ImageItemView(ImageRef image) {
        this.image = image;
        width = image.width;
        height = image.height;
    }
}

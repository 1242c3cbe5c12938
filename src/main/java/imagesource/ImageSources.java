package imagesource;

import app.di.AppComponent3;
import app.links.ItemView;

/**
 * Where an article image is loaded from: the current service's image address
 * {endpoint}v1/images/{uuid}, at its own size or scaled to a width.
 */
public final class ImageSources {
    private ImageSources() {
    }

    /**
     * The image at its own size. The issue document is the downloaded issue the article comes
     * from, or null; its images are served at the same address.
     */
    public static String source(Object issueDocument, ItemView image) {
        return AppComponent3.getInstance().getServiceManager().getCurrentService().getEndpoint()
                + "v1/images/" + image.uuid;
    }

    /** The image scaled to width pixels. */
    public static String scaledSource(Object issueDocument, ItemView image, int width) {
        return source(issueDocument, image) + "?width=" + width;
    }
}

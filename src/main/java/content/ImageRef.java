package content;

/**
 * An image placed inside an article's text: its address, where a tap leads, and its declared size
 * in pixels (0 when unknown).
 */
public class ImageRef {
    public String url;
    public String linkUrl;
    public int width;
    public int height;
}

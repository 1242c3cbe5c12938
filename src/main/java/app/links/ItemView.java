package app.links;

/**
 * One image of an article with its size in pixels and its caption.
 */
public class ItemView {
    public int id;
    public String uuid;
    public int width;
    public int height;
    public Person caption;
    /** Where the image comes from (its credit), or null. */
    public String source;
    /** width and height together; null when the image's size is not known. */
    public content.ImageSize size;

    public ItemView() {
    }

    public ItemView(ItemView other) {
        id = other.id;
        uuid = other.uuid;
        width = other.width;
        height = other.height;
        caption = other.caption;
        source = other.source;
        size = other.size;
    }

    /**
     * Takes everything but the caption from other, so a translated image keeps its own caption.
     */
    public void copyFrom(ItemView other) {
        id = other.id;
        uuid = other.uuid;
        width = other.width;
        height = other.height;
        source = other.source;
        size = other.size;
    }

    /**
     * The key that pairs an image with the same image of a translation: its uuid.
     */
    public String getKey() {
        return uuid;
    }

    public String getSource() {
        return source;
    }

    /** What a tap on the item's row opens, when the item opens anything (a compact row: itself or its details). */
    public ItemTarget item;

    /** Opens an item, or its details page, in a router. */
    public interface ItemTarget {
        void open(androidx.fragment.app.Fragment router);

        void openDetails(androidx.fragment.app.Fragment router);
    }
}

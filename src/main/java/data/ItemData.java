/*
 * Immutable holder for one item's display data: title, author, path, subtitle, type, summary,
 * link, image URL and sort order, all fixed at construction.
 */
package data;

import app.crash.ItemType;

public final class ItemData {
    public final String title;
    public final String author;
    public final String path;
    public final String subtitle;
    public final ItemType type;
    public final String summary;
    public final String link;
    public final String imageUrl;
    public final int sortOrder;

    /**
     * Stores every argument as given, with no null checks, defaults or validation of sortOrder.
     */
    public ItemData(final String title, final String author,
                    final String path, final String subtitle,
                    final ItemType type, final String summary,
                    final String link, final String imageUrl,
                    final int sortOrder)  {
        this.title = title;
        this.author = author;
        this.path = path;
        this.subtitle = subtitle;
        this.type = type;
        this.summary = summary;
        this.link = link;
        this.imageUrl = imageUrl;
        this.sortOrder = sortOrder;
    }
}

package app.pages;

/**
 * One entry of the page-set picker's lists (an action row or a page): it can be disabled, locked
 * entries need the network, and a page entry knows its thumbnail once shown.
 */
public final class Dialogs {
    public final CharSequence title;
    public boolean enabled = true;
    public boolean locked;
    public ThumbnailHolder thumbnail;

    public Dialogs(int id, CharSequence title, boolean locked) {
        this.title = title;
        this.locked = locked;
    }

    /** Runs the entry picked at a position of a list or sheet. */
    public interface Listener {
        void runAction(int position);
    }
}

package app.options;

/** One choice of an options list. */
public final class OptionItem {
    public final String id;
    public final String title;
    public boolean selected;

    public OptionItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}

package app.options;

/** One choice of an options list. */
public final class OptionItem {
    public final String title;
    public boolean selected;

    public OptionItem(String id, String title) {
        this.title = title;
    }
}

package sectionlist;

/** One row of the radio screen's section list: a section title and its article count. */
public final class SectionItem {
    public final int type;
    public final String title;
    public final String count;
    public final boolean selected;
    public final Listener listener;

    public SectionItem(int type, String title, String count, boolean selected, Listener listener) {
        this.type = type;
        this.title = title;
        this.count = count;
        this.selected = selected;
        this.listener = listener;
    }

    /** Told when the section list is closed. */
    public interface Listener {
        void onClose();
    }
}

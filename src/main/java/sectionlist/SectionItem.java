package sectionlist;

/** One row of the radio screen's section list: a section title and its article count. */
public final class SectionItem {
    public SectionItem(int type, String title, String count, boolean selected, Listener listener) {
    }

    /** Told when the section list is closed. */
    public interface Listener {
        void onClose();
    }
}

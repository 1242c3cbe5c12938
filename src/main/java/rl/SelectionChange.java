package rl;

/** One item checked or unchecked in a multi-select list. */
public final class SelectionChange {
    public final Object item;
    public final boolean selected;

    public SelectionChange(Object item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }
}

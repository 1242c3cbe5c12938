/*
 * A list row with view type 1002 that wraps a MyLibraryViewModel. It has no title, and its id
 * comes from the instance's hashCode.
 */
package app.listitems;

import app.library.MyLibraryViewModel;

import items.ListItem;

public final class SourceListItem implements ListItem {
    /**
     * The wrapped view model, kept as given and never read or changed by this class.
     */
    public final MyLibraryViewModel source;

    public SourceListItem(MyLibraryViewModel myLibraryViewModel) {
        this.source = myLibraryViewModel;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final int getViewType() {
        return 1002;
    }

    @Override
    public final long getItemId() {
        return hashCode();
    }
}

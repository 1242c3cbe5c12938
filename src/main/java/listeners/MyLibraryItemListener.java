package listeners;

import download.MyLibraryGroupItem;

/** Told when a My Library item changes; names the group item the listener shows. */
public interface MyLibraryItemListener {
    void onItemChanged();

    MyLibraryGroupItem getMyLibraryGroupItem();
}

package download;

import app.issue.LibraryItem;

/** An issue's entry in the library as the download views show it: its library item. */
public final class MyLibraryGroupItem {
    public final LibraryItem item;

    public MyLibraryGroupItem(LibraryItem item) {
        this.item = item;
    }
}

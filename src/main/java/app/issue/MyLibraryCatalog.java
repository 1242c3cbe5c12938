package app.issue;

import java.util.List;

/** The user's library as the settings see it (LibraryManager): its items, and fetching them again. */
public interface MyLibraryCatalog {
    List<LibraryItem> getItems();

    void refresh();
}

package app.flow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.collections.BookmarksDataProvider;
import items.ListItem;

/** The bookmarks screen's rows; rows publishes a copy after every change. */
public final class BookmarksViewModel extends ViewModel {
    public final BookmarksDataProvider dataProvider = new BookmarksDataProvider();
    public final MutableLiveData<List<ListItem>> rows = new MutableLiveData<>();

    public void removeBookmark(String id) {
        if (dataProvider.remove(id)) {
            rows.setValue(new ArrayList<>(dataProvider.items));
        }
    }

    /** Republishes the rows; force republishes even when they are already shown. */
    public void refresh(boolean force) {
        if (force || rows.getValue() == null || !rows.getValue().equals(dataProvider.items)) {
            rows.setValue(new ArrayList<>(dataProvider.items));
        }
    }
}

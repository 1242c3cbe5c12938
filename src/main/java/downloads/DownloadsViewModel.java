package downloads;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent3;
import app.issue.LibraryItem;

/** The downloads screen's view model: the library's issues that are downloading or can be read offline. */
public class DownloadsViewModel extends ViewModel {
    public final Items items = new Items();

    /** The issues downloading or downloaded, in library order. */
    public List<LibraryItem> buildItems() {
        List<LibraryItem> result = new ArrayList<>();
        for (LibraryItem item : AppComponent3.getInstance().getLibraryManager().getItems()) {
            if (item.isDownloading() || item.isReadable()) {
                result.add(item);
            }
        }
        return result;
    }

    /** The list the screen shows; a new list replaces the old one. */
    public static final class Items extends MutableLiveData<List<LibraryItem>> {
        public void submit(List<LibraryItem> list) {
            setValue(list);
        }
    }
}

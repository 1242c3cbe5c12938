/*
 * Keeps the last picked listing entry as LiveData that screens observe.
 */
package listingmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import listingdata.ListingItem;

/** Holds the listing screen's selected entry. */
public class ListingViewModel extends ViewModel {
    public final MutableLiveData<ListingItem> selected = new MutableLiveData<>();

    /**
     * Uses setValue, so call it on the main thread.
     */
    public void select(ListingItem item) {
        selected.setValue(item);
    }
}

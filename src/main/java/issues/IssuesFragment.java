package issues;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

/** The issues screen; an item picked elsewhere (ItemEvent on the bus) becomes its selected item. */
public class IssuesFragment extends Fragment {
    public final MutableLiveData<Object> selectedItem = new MutableLiveData<>();

    public void onItemSelected(Object item) {
        selectedItem.setValue(item);
    }
}

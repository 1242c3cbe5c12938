package newspapers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;

/** The newspapers screen: a search over one service's titles. */
public class NewspapersFragment extends Fragment {
    public final ViewModel viewModel = new ViewModel();

    /** Runs the search for the text on the filter's service. */
    public void search(String text) {
        viewModel.filter.searchText = text;
        viewModel.searchLiveData.setValue(viewModel.filter);
    }

    public static final class ViewModel {
        public final Filter filter = new Filter();
        /** The filter of each search asked for. */
        public final MutableLiveData<Filter> searchLiveData = new MutableLiveData<>();
    }

    /** The service searched and the text searched for. */
    public static final class Filter {
        public String searchText = "";

        public void setService(Service service) {
        }
    }
}

package listing;

import androidx.fragment.app.Fragment;

import listingmodel.ListingViewModel;

/** Screen listing entries; a picked entry goes to its view model. */
public class ListingFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    public ListingViewModel viewModel;
}

package app.collections;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.view.LoadingStatusView;

import base.BaseFragment;

/** The list of the user's article collections; picking one returns it to the screen that opened the list. */
public class CollectionsFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public LoadingStatusView statusView;

    public static final Companion Companion = new Companion();

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }

    /** The view model that loads the user's collections, set when the screen is created. */
    public app.collections2.CollectionsViewModel viewModel;

    public app.collections2.CollectionsViewModel getViewModel() {
        return viewModel;
    }
}

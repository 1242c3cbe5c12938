package app.collections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;

import com.evsanor.pressreader.android.view.LoadingStatusView;

import app.di.AppComponent3;
import app.dispatch6.ViewModelObserver;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_list, container, false);
    }

    /** The collections of today's issue of the app's title (args' ISSUE_ID for another issue), bound by ViewModelObserver kind 2. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        statusView = view.findViewById(R.id.loading_status_view);
        viewModel = new ViewModelProvider(this, AppComponent3.getInstance().getViewModelFactory()).get(app.collections2.CollectionsViewModel.class);
        viewModel.collectionsState.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 2));
        viewModel.init(getArgs().getString("ISSUE_ID", ""), null, null);
    }
}

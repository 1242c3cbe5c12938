/*
 * The channels screen inflates the home list layout, sets up a vertical list and a loading status
 * view, then gets ChannelsViewModel from the app's factory. It observes the channelItems of that
 * model through ObserverDispatcher2 kind 2 and starts a source load. The status view's button runs
 * the same load again.
 */
package channels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.view.LoadingStatusView;

import app.channels.ChannelsViewModel;
import app.di.AppComponent3;
import app.dispatch6.ObserverDispatcher2;
import base.BaseFragment;

/**
 * The channels screen: the service's sources, the followed ones first, grouped under headers
 * (ChannelsViewModel, bound by ObserverDispatcher2 kind 2); a tap picks the source for the screen
 * that opened the list.
 */
public class ChannelsFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public LoadingStatusView loadingStatusView;
    public ChannelsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        loadingStatusView = view.findViewById(R.id.loading_status_view);
        // The lambda reads the viewModel field when the button is tapped, so it can be set before
        // the field is assigned on the next line.
        loadingStatusView.getButton().setOnClickListener(button -> viewModel.loadSources());
        viewModel = new ViewModelProvider(this, AppComponent3.getInstance().getViewModelFactory()).get(ChannelsViewModel.class);
        // Bound to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // is not added twice when the view is recreated.
        viewModel.channelItems.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 2));
        // Runs on each view creation, so a recreated view asks for its sources again.
        viewModel.loadSources();
    }
}

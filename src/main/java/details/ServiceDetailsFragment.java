/*
 * Shows one service's auto-delivered titles as a plain text list. The view model's subscriptions
 * LiveData fills the adapter. For a service found from the arguments, successful DownloadManager
 * states are turned into named entries on the main thread and passed through a CallbackDispatcher
 * built with that view model. Loading is restarted when the current state is not a success.
 */
package details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Publication;
import app.core.Resource;
import app.di.AppComponent3;
import app.dispatch.CallbackDispatcher;
import bd.AutoDeliverySubscription;
import downloads.DownloadManager;
import ed.AutoDeliveryViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import subscriptions.Subscription;
import timber.log.Timber;

/**
 * The titles one service delivers automatically (arguments: service_id, hideToolbar), by name.
 * The list comes from the delivery lists of DownloadManager, loaded again when none is there.
 */
public class ServiceDetailsFragment extends Fragment {
    public AutoDeliveryViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model outlives view recreation and configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(AutoDeliveryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        // Backed by a growable ArrayList so clear and add work on the adapter.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view's lifecycle; each emission rebuilds the list, and a non-success or
        // empty resource leaves it empty.
        viewModel.subscriptions.observe(getViewLifecycleOwner(), resource -> {
            adapter.clear();
            if (resource instanceof Resource.Success && resource.getData() != null) {
                for (AutoDeliverySubscription subscription : resource.getData()) {
                    adapter.add(subscription.title);
                }
            }
            adapter.notifyDataSetChanged();
        });
        Bundle args = getArguments();
        // Missing arguments or an unknown id give a null service, and then nothing is loaded.
        Service service = args != null && args.containsKey("service_id")
                ? AppComponent3.getInstance().getServiceManager().findById(args.getLong("service_id")) : null;
        if (service == null) {
            return;
        }
        CallbackDispatcher filter = new CallbackDispatcher(service, viewModel, 6);
        // Only success states pass, and they are delivered on the main thread; errors go to
        // Timber. Subscribing before the restart below means a state it produces reaches the
        // dispatcher.
        disposables.add(DownloadManager.stateSubject
                .filter(state -> state instanceof Resource.Success)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> filter.accept(named(state.getData())), Timber::e));
        // Covers the cases where no successful list exists yet, for example a state that is
        // loading, failed or absent.
        if (!(DownloadManager.stateSubject.getValue() instanceof Resource.Success)) {
            DownloadManager.instance.restart();
        }
    }

    /** The delivery entries with their titles' names from the catalogue. */
    private static List<AutoDeliverySubscription> named(List<Subscription> subscriptions) {
        List<AutoDeliverySubscription> result = new ArrayList<>();
        // A success state that carries no data yields an empty list.
        if (subscriptions == null) {
            return result;
        }
        for (Subscription subscription : subscriptions) {
            Service service = AppComponent3.getInstance().getServiceManager().getService(subscription.serviceName);
            Publication publication = AppComponent3.getInstance().getCatalog().find(service, subscription.cid);
            // A title the catalogue doesn't know is given a null name.
            result.add(AutoDeliverySubscription.of(subscription, publication != null ? publication.title : null));
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the subscriptions but keeps the container usable for the next
        // onViewCreated.
        disposables.clear();
        super.onDestroyView();
    }
}

package app.catalog.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.laopinion.android.R;

import app.callbacks2.DialogButtonListener;
import app.catalog.Publication;
import app.core.Resource;
import app.core.ResourceProvider;
import app.dispatch.ObserverDispatcher;
import app.newspapers.CatalogViewModel;
import app.order.ViewAction;
import app.publications.ServiceViewModel;
import app.publications.ServiceViewModelProvider;
import app.search.state.CatalogItem;
import app.search.state.CatalogNavigationEvent;
import base.BaseFragment;

/**
 * The destination screen of the start: the publication catalogue the user picks from (subscribing
 * or unsubscribing each title; a refused change offers a retry) before going on to the destination
 * its args name (DESTINATION_SCREEN_KEY). Its view model's navigation events
 * open the destination and close this screen with the result (ObserverDispatcher kind 2).
 */
public class CatalogController extends BaseFragment {
    public CatalogViewModel viewModel;
    public ServiceViewModel serviceViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceProvider resources = new ResourceProvider(requireContext().getApplicationContext());
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new CatalogViewModel(resources);
            }
        }).get(CatalogViewModel.class);
        viewModel.navigationEvents.observe(this, new ObserverDispatcher(this, 2));
        // The service's readiness (ServiceViewModel): a changed service's catalogue that loads again
        // is waited for (loadingLiveData); once its load ends, or the service is removed, the
        // choice lists the catalogue again.
        serviceViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) ServiceViewModelProvider.InstanceHolder.INSTANCE.get();
            }
        }).get(ServiceViewModel.class);
        serviceViewModel.stateLiveData.observe(this, action -> {
            if (action.getContentIfNotHandled() instanceof ViewAction.Empty) {
                viewModel.reload();
            }
        });
        viewModel.loadPublications();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // Shown over the start tab in the dialog router: its own background keeps the rows readable.
        layout.setBackgroundResource(R.color.white);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        Rows rows = new Rows();
        list.setAdapter(rows);
        layout.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewModel.publicationsResult.observe(getViewLifecycleOwner(), result -> {
            rows.show(result.getData());
            // A catalogue that can't be had shows its error; the retry loads it again (DialogButtonListener kind 3).
            if (result instanceof Resource.Failure) {
                new AlertDialog.Builder(requireActivity()).setTitle(R.string.error_dialog_title)
                        .setMessage(((Resource.Failure<?>) result).message)
                        .setPositiveButton(R.string.btn_retry, new DialogButtonListener(this, 3))
                        .setNegativeButton(R.string.btn_cancel, null).show();
            }
        });
        viewModel.updatedNewspaper.observe(getViewLifecycleOwner(), publication -> rows.notifyDataSetChanged());
        viewModel.dialog.observe(getViewLifecycleOwner(), error -> error.showDialog(getActivity()));
        Button next = new Button(inflater.getContext());
        next.setText(R.string.onboarding_continue);
        next.setOnClickListener(v -> viewModel.navigationEvents.setValue(
                new CatalogNavigationEvent.Navigate(getArgs().getString("DESTINATION_SCREEN_KEY"), false)));
        layout.addView(next, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return layout;
    }

    /** The catalogue's rows: a header's title, or a title with its box, checked while the user has it; a tap subscribes or unsubscribes it. */
    final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<CatalogItem<?>> items = new ArrayList<>();

        void show(List<CatalogItem<?>> shown) {
            items.clear();
            if (shown != null) {
                items.addAll(shown);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof CatalogItem.NewspaperItem ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = viewType == 1 ? new CheckBox(parent.getContext()) : new TextView(parent.getContext());
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CatalogItem<?> item = items.get(position);
            if (item instanceof CatalogItem.NewspaperItem) {
                Publication publication = ((CatalogItem.NewspaperItem) item).data;
                CheckBox box = (CheckBox) holder.itemView;
                box.setText(publication.title);
                box.setChecked(viewModel.selectedNewspapers.contains(publication));
                box.setOnClickListener(v -> viewModel.toggleNewspaper(false, publication));
            } else {
                ((TextView) holder.itemView).setText((String) item.data);
            }
        }
    }

    @Override
    public boolean handleBack() {
        viewModel.onBack();
        return true;
    }
}

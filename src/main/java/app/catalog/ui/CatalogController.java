package app.catalog.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.laopinion.android.R;

import app.core.ResourceProvider;
import app.dispatch.ObserverDispatcher;
import app.newspapers.CatalogViewModel;
import app.search.state.CatalogNavigationEvent;
import base.BaseFragment;

/**
 * The destination screen of the start: the publication catalogue the user picks from before going
 * on to the destination its args name (DESTINATION_SCREEN_KEY). Its view model's navigation events
 * open the destination and close this screen with the result (ObserverDispatcher kind 2).
 */
public class CatalogController extends BaseFragment {
    public CatalogViewModel viewModel;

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
        viewModel.loadPublications();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        Button next = new Button(inflater.getContext());
        next.setText(R.string.onboarding_continue);
        next.setOnClickListener(v -> viewModel.navigationEvents.setValue(
                new CatalogNavigationEvent.Navigate(getArgs().getString("DESTINATION_SCREEN_KEY"), false)));
        layout.addView(next, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return layout;
    }

    @Override
    public boolean handleBack() {
        viewModel.onBack();
        return true;
    }
}

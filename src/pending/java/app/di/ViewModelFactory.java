package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.bundles.BundleViewModel;
import app.core.ResourceProvider;

/** Builds the screens' view models from the parts of the app-wide graph. */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final AppComponent3 graph;

    public ViewModelFactory(AppComponent3 graph) {
        this.graph = graph;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == BundleViewModel.class) {
            return (T) new BundleViewModel(graph.getSubscriptionManager(), new ResourceProvider(graph.context), graph.getSubscriptionCache());
        }
        if (modelClass == about.SettingsViewModel.class) {
            return (T) new about.SettingsViewModel(graph);
        }
        throw new IllegalArgumentException("No view model " + modelClass.getName());
    }
}

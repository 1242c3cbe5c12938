package app.article;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent3;

/** Builds the article pager's view model from the app-wide graph, through its provider (ViewModelFactory kind 0). */
public final class PagerViewModelFactory implements ViewModelProvider.Factory {
    private final AppComponent3 graph;

    public PagerViewModelFactory(AppComponent3 graph) {
        this.graph = graph;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ViewModelFactory(graph::getConfig, graph::getServiceCache, () -> graph.analyticsTracker,
                graph::advertisementViewBuilder, 0).get();
    }
}

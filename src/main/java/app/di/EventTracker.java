package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model factory of the object graphs: builds a view model from the provider registered
 * for its class.
 */
public final class EventTracker implements ViewModelProvider.Factory {

    public final Map<Class<?>, Provider<ViewModel>> providers;

    public EventTracker(Map<Class<?>, Provider<ViewModel>> providers) {
        this.providers = providers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> provider = providers.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
        }
        return (T) provider.get();
    }
}

/*
 * Keeps the state of the publications hub screen and hands it to views through HubFilterSource:
 * getFilterData exposes events and getHubState exposes uiState. It owns a
 * PublicationsFilterViewModel, a LatestIssuesRepository and a CompositeDisposable, and onCleared
 * releases all three when the ViewModel is discarded. resourcesLazy waits to read the filter
 * model's current filter until its first getValue.
 */
package app.publications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.ResourceProvider;
import app.reader.navigation.UiState;
import catalog2.LatestIssuesRepository;
import catalog2.PublicationsFilterViewModel;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HubViewModel extends ViewModel implements HubFilterSource {

    public final PublicationsFilterViewModel settings;
    public final Lazy resourcesLazy;

    public final MutableLiveData<UiState> uiState = new MutableLiveData<>();

    public final MutableLiveData<FilterData> events = new MutableLiveData<>();

    public CompositeDisposable disposables = new CompositeDisposable();

    public final LatestIssuesRepository recentCache;

    public HubViewModel(ResourceProvider resourcesManager) {
        // The supplier reads settings only when the lazy is first read, so it can be built here
        // before settings is assigned. Kotlin's default lazy then caches that first value, so a
        // later reassignment of currentFilter is not seen through it.
        this.resourcesLazy = LazyKt.lazy(new ReaderConfigSupplier(this));
        this.recentCache = new LatestIssuesRepository(8, 2);
        this.settings = new PublicationsFilterViewModel(true, true, 14);
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
        this.settings.clear();
        this.recentCache.clear();
    }

    @Override
    public final LiveData getFilterData() {
        return this.events;
    }

    @Override
    public final MutableLiveData<UiState> getHubState() {
        return this.uiState;
    }

    /**
     * Kotlin function object behind resourcesLazy. It holds the view model rather than the filter,
     * so it reads the settings field at call time.
     */
    private static final class ReaderConfigSupplier extends Lambda implements Function0 {
        final HubViewModel viewModel;

        @Override
        public final Object invoke() {
            PublicationsFilterViewModel filterViewModel = this.viewModel.settings;
            return filterViewModel.currentFilter;
        }

        ReaderConfigSupplier(HubViewModel viewModel) {
            super(0);
            this.viewModel = viewModel;
        }
    }
}

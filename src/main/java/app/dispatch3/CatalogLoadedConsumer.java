package app.dispatch3;

import com.evsanor.pressreader.android.core.catalog.CatalogItem;

import app.events.CatalogUpdateEvent;
import app.publications.ServiceViewModel;
import io.reactivex.functions.BiConsumer;

/**
 * The wait for a stale catalogue ended (kind 7, the only kind): the screen stops loading and shows
 * its state, whether the update came, the wait failed or the catalogue stayed as it was.
 */
public final class CatalogLoadedConsumer implements BiConsumer<CatalogUpdateEvent, Throwable> {
    public final ServiceViewModel viewModel;

    public CatalogLoadedConsumer(CatalogItem catalog, ServiceViewModel viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CatalogUpdateEvent event, Throwable error) {
        viewModel.loadingLiveData.setValue(Boolean.FALSE);
        viewModel.postEmptyState();
    }
}

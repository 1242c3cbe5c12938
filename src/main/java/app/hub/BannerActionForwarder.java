/*
 * Relays banner view events to the hub listener the view model holds at the moment of each event.
 * Each callback reads the listener again and does nothing when it is null.
 */
package app.hub;

import app.catalog.CatalogFiltersKt;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.view.BannersView;

public final class BannerActionForwarder implements BannersView.Listener {
    public final HubViewModel viewModel;

    public BannerActionForwarder(HubViewModel hubViewModel) {
        this.viewModel = hubViewModel;
    }

    @Override
    public final void onBannerClick(String id, String extra) {
        HubViewModel.HubListener hubListener = this.viewModel.listener;
        if (hubListener != null) {
            hubListener.openPublication(id, extra);
        }
    }

    @Override
    public final void onFilterSelected() {
        // Builds a hub filter entry from the catalog's books filter, then hands it to the listener
        // as a hub filter click.
        HubItem.NewspaperFilter filter = new HubItem.NewspaperFilter(CatalogFiltersKt.createBooksFilter(null, 3));
        HubViewModel.HubListener hubListener = this.viewModel.listener;
        if (hubListener != null) {
            hubListener.onHubFilterClick(filter);
        }
    }
}

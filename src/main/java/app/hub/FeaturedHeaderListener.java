/*
 * Turns a click on the featured publications header into a filter click on the hub view model's
 * listener, passing the header's first item.
 */
package app.hub;

import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.model.HubItemView.FeaturedPublicationsHeader;
import com.evsanor.pressreader.android.publications.view.FeaturedPublicationsHeaderView;

public final class FeaturedHeaderListener implements FeaturedPublicationsHeaderView.Listener {
    public final HubItemView<?> headerItem;
    public final HubViewModel viewModel;

    @Override
    public final void onHeaderClick() {
        HubViewModel.HubListener listener = viewModel.listener;
        if (listener != null) {
            // headerItem must be a FeaturedPublicationsHeader, or the cast throws
            // ClassCastException. With no listener set, the click is ignored.
            listener.onHubFilterClick(((FeaturedPublicationsHeader) headerItem).firstItem());
        }
    }

    public FeaturedHeaderListener(HubViewModel viewModel, HubItemView<?> view) {
        this.viewModel = viewModel;
        this.headerItem = view;
    }
}

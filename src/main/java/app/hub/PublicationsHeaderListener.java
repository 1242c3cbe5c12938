/*
 * Turns a click on the plain publications header into a filter click on the hub listener, passing
 * the header's first item.
 */
package app.hub;

import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.model.HubItemView.PublicationsHeader;
import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView;

public final class PublicationsHeaderListener implements PublicationsHeaderView.Listener {
    public final HubItemView<?> headerItem;
    public final HubViewModel viewModel;

    @Override
    public final void onHeaderClick() {
        HubViewModel.HubListener listener = viewModel.listener;
        if (listener != null) {
            // Only works when headerItem is a PublicationsHeader; the cast fails for any other
            // HubItemView.
            listener.onHubFilterClick(((PublicationsHeader) headerItem).firstItem());
        }
    }

    public PublicationsHeaderListener(HubViewModel viewModel, HubItemView<?> view) {
        this.viewModel = viewModel;
        this.headerItem = view;
    }
}

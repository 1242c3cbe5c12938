/*
 * Asks the hub listener for more featured books when a books row reports load-more, passing on the
 * row's continuation token.
 */
package app.hub;

import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.view.BooksRowView;

public final class BooksLoadMoreForwarder implements BooksRowView.Listener {
    public final HubItemView<?> view;
    public final HubViewModel viewModel;

    public BooksLoadMoreForwarder(HubItemView<?> hubItemView, HubViewModel hubViewModel) {
        this.view = hubItemView;
        this.viewModel = hubViewModel;
    }

    @Override
    public final void onLoadMore() {
        // The view must be a HubItemView.Books or this cast throws. No request is made when the
        // row says there is nothing more to load.
        if (((HubItemView.Books) this.view).getHasToLoadMore()) {
            HubViewModel.HubListener hubListener = this.viewModel.listener;
            if (hubListener != null) {
                hubListener.loadFeatured(((HubItemView.Books) this.view).getContinuationToken());
            }
        }
    }
}

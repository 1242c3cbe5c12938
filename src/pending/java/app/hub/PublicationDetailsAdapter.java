/*
 * Extends the publication hub adapter with two settings rows, one for auto-download and one for
 * service selection, both bound to a PublicationViewModel under a LifecycleOwner. Rows of view
 * type 14 and 15 get their own layouts. Binding attaches LiveData observers through
 * SettingsHeaderViewHolder, and recycling removes them again. Publication cards are built with
 * PublicationItemRenderer, and thumbnails follow the replaceTitleWithDate flag.
 */
package app.hub;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import app.catalog.Publication;
import app.items.ContentItem;
import app.items.PublicationItemRenderer;
import app.publications.PublicationViewModel;
import app.subscription.SubscriptionHolder;
import app.util.AppUtils;

/**
 * Publication list adapter that also shows the auto-download and service selection headers.
 */
public final class PublicationDetailsAdapter extends PublicationAdapter {
    public final LifecycleOwner lifecycleOwner;
    public final PublicationViewModel viewModel;
    public final boolean showSubscriptions;
    public final boolean replaceTitleWithDate;
    public final boolean showExtras;

    public PublicationDetailsAdapter(Point pageSize, SubscriptionHolder subscription, LifecycleOwner lifecycleOwner, PublicationViewModel viewModel,
                                     boolean showSubscriptions, NewspaperFilter.Mode mode, boolean replaceTitleWithDate, boolean showExtras) {
        // The view model's query is passed as the base URL, show-all is off, and no license
        // manager or books repository is used.
        super(viewModel.query, pageSize, false, subscription, mode, null, null);

        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.showSubscriptions = showSubscriptions;
        this.replaceTitleWithDate = replaceTitleWithDate;
        this.showExtras = showExtras;
    }

    @Override
    public final ContentItem buildNewspaperRequest(Publication newspaper) {
        // The page size is split into width and height; baseUrl, subscription, loading and showAll
        // come from the base adapter.
        return new PublicationItemRenderer(showSubscriptions, viewModel, newspaper, subscription, baseUrl, pageSize.x, pageSize.y, loading,
                showAll, showExtras);
    }

    @Override
    public final ThumbnailView createThumbnailView(ViewGroup parent) {
        ThumbnailView view = super.createThumbnailView(parent);

        view.setReplaceTitleWithDate(replaceTitleWithDate);

        return view;
    }

    @Override
    public final View createView(ViewGroup parent, int viewType) {
        // 14: auto-download header, 15: service selection header
        switch (viewType) {
            case 14:
                return AppUtils.getLayoutInflater(parent).inflate(R.layout.publication_details_autodownload, parent, false);
            case 15:
                return AppUtils.getLayoutInflater(parent).inflate(R.layout.publication_details_service_selection, parent, false);
            default:
                return super.createView(parent, viewType);
        }
    }

    @Override
    public final HubItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type, including ordinary publication rows, gets a SettingsHeaderViewHolder.
        // It is a HubItemViewHolder, so the base binding still accepts it.
        return new SettingsHeaderViewHolder(createView(parent, viewType));
    }

    @Override
    public final void onBindViewHolder(HubItemViewHolder holder, int position) {
        HubItemView view = (HubItemView) getItem(position);

        // Binding dispatches by item class, while unbinding in SettingsHeaderViewHolder goes by
        // view type. Both must agree on 14 and 15 for the observers to be removed.
        if (view instanceof HubItemView.ServiceSelectionHeader) {
            ((SettingsHeaderViewHolder) holder).bindServiceSelection(viewModel, lifecycleOwner);
        } else if (view instanceof HubItemView.AutoDownloadHeader) {
            ((SettingsHeaderViewHolder) holder).bindAutoDownload(viewModel, lifecycleOwner);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final void onViewRecycled(HubItemViewHolder holder) {
        // Observers are removed by LifecycleOwner. This drops every observer that owner holds on
        // those LiveData, not only the ones added for this holder.
        super.onViewRecycled(holder);

        ((SettingsHeaderViewHolder) holder).unbindViewModel(viewModel, lifecycleOwner);
    }
}

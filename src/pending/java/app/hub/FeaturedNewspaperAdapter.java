/*
 * Publications list adapter for the Featured filter type. It builds a NewspaperItem for each
 * publication at the adapter's page size and shows the control panel only when a resource flag
 * says so.
 */
package app.hub;

import android.graphics.Point;
import android.view.ViewGroup;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import app.catalog.Publication;
import app.thumbnail.ContentItem;
import app.thumbnail.NewspaperItem;

public final class FeaturedNewspaperAdapter extends PublicationsListAdapter {
    public FeaturedNewspaperAdapter(String str, Point point, mn.a_2 subscription) {
        super(str, point, true, subscription, NewspaperFilter.Type.Featured, null, 96);
    }

    @Override
    public final ContentItem buildNewspaperRequest(Publication publication) {
        Point pageSize = this.pageSize;
        // The width and height are the pageSize x and y values, and the adapter's extras are
        // passed through.
        return new NewspaperItem(publication, this.subscription, this.baseUrl, pageSize.x, pageSize.y, this.extras, false);
    }

    @Override
    public final ThumbnailView createThumbnailView(ViewGroup viewGroup) {
        ThumbnailView createThumbnailView = super.createThumbnailView(viewGroup);
        // The flag is read from resources, so it can differ by device configuration such as screen
        // size or orientation.
        createThumbnailView.setShowControlPanel(createThumbnailView.getResources().getBoolean(R.bool.publications_featured_cell_show_control_panel));
        return createThumbnailView;
    }
}

package nativeflow;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.pressreader.android.home.view.PublicationsHomeView;

import app.feed.views.BaseViewHolder;
import app.feed.views.DownloadedIssuesViewHolder;
import app.feed.views.HomefeedViewHolderFactory;
import app.home.holder.PublicationsHomeHolder;
import app.listitems.HeaderListItem;
import app.listitems.LoadingListItem;
import app.listitems.RssSourceListItem;
import app.listitems.SourceListItem;
import items.HubItemData;

/**
 * The feed holder factory of this build: adds the publications block, the RSS source row (a section
 * header) and the list-end loading rows (the home feed's and the library's) to the feed's blocks.
 * viewCreatedListener is HomeFeedAdapter's hook (ItemViewClickListener, which shows the sort menu
 * at the view); a new row is no sort request, so creating one tells it nothing.
 */
public class OemHubFlowBlockViewHolderFactory extends HomefeedViewHolderFactory {
    /** Hears a view the sort menu is asked for at. */
    public interface ViewCreatedListener {
        void onViewCreated(View view);
    }

    public ViewCreatedListener viewCreatedListener;

    private static final int PLAIN_LOADING_TYPE = -2;
    private static final int LOADING_ROW_TYPE = new LoadingListItem().getViewType();
    /** The list-end row the library's sections end with while more may come. */
    private static final int HEADER_ROW_TYPE = new HeaderListItem().getViewType();
    private static final int RSS_SOURCE_TYPE = new RssSourceListItem(false).getViewType();
    private static final int SECTION_HEADER_TYPE = 1;
    /** My Library's row of downloaded issues (SourceListItem). */
    private static final int LIBRARY_ROW_TYPE = new SourceListItem(null).getViewType();

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HubItemData.VIEW_TYPE) {
            return new PublicationsHomeHolder(new PublicationsHomeView(parent.getContext()));
        }
        if (viewType == LIBRARY_ROW_TYPE) {
            return new DownloadedIssuesViewHolder(parent);
        }
        if (viewType == RSS_SOURCE_TYPE) {
            return super.createViewHolder(parent, SECTION_HEADER_TYPE);
        }
        return super.createViewHolder(parent, viewType == LOADING_ROW_TYPE || viewType == HEADER_ROW_TYPE ? PLAIN_LOADING_TYPE : viewType);
    }
}

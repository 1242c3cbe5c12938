package nativeflow;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.pressreader.android.home.view.PublicationsHomeView;

import app.feed.views.BaseViewHolder;
import app.feed.views.HomefeedViewHolderFactory;
import app.home.holder.PublicationsHomeHolder;
import app.listitems.HeaderListItem;
import app.listitems.LoadingListItem;
import items.HubItemData;

/**
 * The feed holder factory of this build: adds the publications block and the list-end loading rows
 * (the home feed's and the library's) to the feed's blocks, and tells viewCreatedListener about
 * every view it creates.
 */
public class OemHubFlowBlockViewHolderFactory extends HomefeedViewHolderFactory {
    /** Hears each new holder view before it is bound. */
    public interface ViewCreatedListener {
        void onViewCreated(View view);
    }

    public ViewCreatedListener viewCreatedListener;

    private static final int PLAIN_LOADING_TYPE = -2;
    private static final int LOADING_ROW_TYPE = new LoadingListItem().getViewType();
    /** The list-end row the library's sections end with while more may come. */
    private static final int HEADER_ROW_TYPE = new HeaderListItem().getViewType();

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == HubItemData.VIEW_TYPE) {
            holder = new PublicationsHomeHolder(new PublicationsHomeView(parent.getContext()));
        } else {
            holder = super.createViewHolder(parent, viewType == LOADING_ROW_TYPE || viewType == HEADER_ROW_TYPE ? PLAIN_LOADING_TYPE : viewType);
        }
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated(holder.itemView);
        }
        return holder;
    }
}

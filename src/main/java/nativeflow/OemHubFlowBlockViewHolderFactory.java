package nativeflow;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.pressreader.android.home.view.PublicationsHomeView;

import app.feed.views.BaseViewHolder;
import app.feed.views.HomefeedViewHolderFactory;
import app.home.holder.PublicationsHomeHolder;
import app.listitems.LoadingListItem;
import items.HubItemData;

/**
 * The feed holder factory of this build: adds the publications block and the list-end loading row
 * to the home feed's blocks, and tells viewCreatedListener about every view it creates.
 */
public class OemHubFlowBlockViewHolderFactory extends HomefeedViewHolderFactory {
    /** Hears each new holder view before it is bound. */
    public interface ViewCreatedListener {
        void onViewCreated(View view);
    }

    public ViewCreatedListener viewCreatedListener;

    private static final int PLAIN_LOADING_TYPE = -2;
    private static final int LOADING_ROW_TYPE = new LoadingListItem().getViewType();

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == HubItemData.VIEW_TYPE) {
            holder = new PublicationsHomeHolder(new PublicationsHomeView(parent.getContext()));
        } else {
            holder = super.createViewHolder(parent, viewType == LOADING_ROW_TYPE ? PLAIN_LOADING_TYPE : viewType);
        }
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated(holder.itemView);
        }
        return holder;
    }
}

/*
 * Adapter for a RecyclerView list that mixes header rows and newspaper rows. It is built on
 * BaseListAdapter with a DiffUtil callback, so list updates are diffed row by row. Each item's
 * ChannelItem.viewType picks its holder: 1 inflates a newspaper cell, 2 a header cell, and any
 * other value an empty View. Binding fills the holder's TextView with the newspaper or header
 * title, and newspaper rows also get a click listener built from the adapter and the item.
 */
package app.ui.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.account.ClickDispatcher;
import app.catalog.Publication;
import app.channels.ChannelItem;
import app.widget.BaseListAdapter;
import app.util.AppUtils;

import com.evsanor.laopinion.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelsAdapter extends BaseListAdapter {
    public OnNewspaperClickListener listener;
    /**
     * Two rows are the same item only when both viewType and key match, so a header and a
     * newspaper that share a key stay separate rows. Contents compare by the items' equals, which
     * decides whether a matched row is rebound.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object object,Object object1) {
            ChannelItem item = (ChannelItem)object;
            ChannelItem item1 = (ChannelItem)object1;
            return Intrinsics.areEqual(item,item1);
        }

        @Override
        public final boolean areItemsTheSame(Object object,Object object1) {
            ChannelItem item = (ChannelItem)object;
            ChannelItem item1 = (ChannelItem)object1;
            return ((item).viewType==(item1).viewType&&Intrinsics.areEqual((item).getKey(),(item1).getKey()));
        }
    };
    /**
     * Reads the viewType stored on the item at position i; onCreateViewHolder turns that number
     * into the holder class.
     */
    public @Override int getItemViewType(int i) {
        return ((ChannelItem)super.getItem(i)).viewType;
    }
    public @Override void onBindViewHolder(RecyclerView.ViewHolder viewHolder,int i) {
        TextViewHolder newspaperHolder;
        BaseViewHolder holder = (BaseViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ChannelItem item = (ChannelItem)super.getItem(i);
        // The holder casts assume that a NewspaperItem carries viewType 1 and a HeaderItem
        // viewType 2, matching the holders made in onCreateViewHolder. Any other item leaves its
        // blank holder unbound.
        if(item instanceof ChannelItem.NewspaperItem) {
            newspaperHolder=(TextViewHolder)holder;
            newspaperHolder.textView.setText(((Publication)((ChannelItem.NewspaperItem)item).newspaper).title);
            newspaperHolder.itemView.setOnClickListener(new ClickDispatcher(this,item,7));
        } else if(item instanceof ChannelItem.HeaderItem) {
            ((HeaderViewHolder)holder).textView.setText(((ChannelItem.HeaderItem)item).title);
        }
    }
    public @Override RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int i) {
        View inflate;
        BaseViewHolder base = null;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = AppUtils.getLayoutInflater(viewGroup);
        // Example: viewType 1 gives a TextViewHolder, 2 a HeaderViewHolder, and 0 or 3 a holder
        // around a bare View that shows nothing.
        if(i!=1) {
            if(i!=2) {
                base=new BaseViewHolder(new View(viewGroup.getContext()));
            } else {
                inflate = inflater.inflate(R.layout.oem_channels_header_cell,viewGroup,false);
                Intrinsics.checkNotNullExpressionValue(inflate,"view");
                base=new HeaderViewHolder(inflate);
            }
        } else {
            inflate = inflater.inflate(R.layout.oem_channels_newspaper_cell,viewGroup,false);
            Intrinsics.checkNotNullExpressionValue(inflate,"view");
            base=new TextViewHolder(inflate);
        }
        return base;
    }
    public ChannelsAdapter() {
        super(DIFF_CALLBACK);
    }
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }
    public static final class TextViewHolder extends BaseViewHolder {
        public final TextView textView;
        /**
         * Both cell layouts must contain a view with the id text; otherwise the not-null check
         * fails while the holder is being built.
         */
        public TextViewHolder(View view) {
            super(view);
            View view_ = view.findViewById(com.appboy.R.id.text);
            Intrinsics.checkNotNullExpressionValue(view_,"view.findViewById(R.id.text)");
            textView=(TextView)view_;
        }
    }
    public static final class HeaderViewHolder extends BaseViewHolder {
        public final TextView textView;
        public HeaderViewHolder(View view) {
            super(view);
            View view_ = view.findViewById(com.appboy.R.id.text);
            Intrinsics.checkNotNullExpressionValue(view_,"view.findViewById(R.id.text)");
            this.textView=(TextView)view_;
        }
    }
    public interface OnNewspaperClickListener {
        public void onNewspaperClick(Publication publication);
    }
}

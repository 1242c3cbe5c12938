package app.feed.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.feed.items.InterestsSectionItem;
import app.links.Article;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/**
 * The home feed's interests row (view type 25): the section title over a horizontal list of the
 * interests. The factory gives its list a layout manager and a LibraryActivity adapter.
 */
public final class InterestsSectionViewHolder extends BaseViewHolder<ListItem> {
    /** The companion under the name the factories read. */
    public static final AuthorizationActionListener companion = new AuthorizationActionListener();

    public final TextView titleView;
    public final RecyclerView recyclerView;

    public InterestsSectionViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.interests_title);
        this.recyclerView = view.findViewById(R.id.interests_list);
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
        InterestsSectionItem section = (InterestsSectionItem) item;
        titleView.setText(section.title);
        titleView.setVisibility(section.title == null ? View.GONE : View.VISIBLE);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LibraryActivity) {
            ((LibraryActivity) adapter).setInterests(section.interests);
        }
    }

    /** The holder's companion type. */
    public static final class AuthorizationActionListener {
    }
}

package app.feed.views;

import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.listeners.ArticleListener;
import display.DisplayMode;
import items.NewspaperItem;
import items.SearchResultType;
import layouts.AdapterContext;
import listeners.ClickListener;

/**
 * The section header row of the home feed (view types 1, 10 and 12). The header of the titles (a
 * title's own, NewspaperItem, or the block of all of them) opens them when its title is tapped:
 * the listener's onNewspaperClick with the title's cid and issue date, none for the block.
 */
public final class AppContainer extends SectionHeaderViewHolder {
    public static final Companion companion = new Companion();

    public AppContainer(View view) {
        super(view);
    }

    @Override
    public void bindSection(Service service, SearchResultType section, ClickListener listener, AdapterContext layout, DisplayMode mode) {
        super.bindSection(service, section, listener, layout, mode);
        View title = itemView.findViewById(R.id.title);
        if (section.type == SearchResultType.SearchType.NEWSPAPER && listener instanceof ArticleListener) {
            NewspaperItem newspaper = section instanceof NewspaperItem ? (NewspaperItem) section : null;
            title.setOnClickListener(view -> ((ArticleListener) listener).onNewspaperClick(section.type, view,
                    newspaper != null ? newspaper.cid : null, newspaper != null ? newspaper.date : null));
        } else {
            title.setOnClickListener(null);
        }
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}

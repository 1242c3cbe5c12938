package app.feed.views;

import android.view.ViewGroup;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.publications.view.DownloadedExpandedView;

import app.links.Article;
import app.listitems.SourceListItem;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/**
 * The library row of My Library (SourceListItem, view type 1002): the downloaded issues of its
 * view model, or their placeholder while there are none. Binding loads the library's issues; the
 * first bind of a view model also syncs the library with the server.
 */
public final class DownloadedIssuesViewHolder extends BaseViewHolder<ListItem> {
    /** The rows the tab shows before its "see all" label is offered. */
    public static final int ROWS = 6;

    public DownloadedIssuesViewHolder(ViewGroup parent) {
        super(new DownloadedExpandedView(parent.getContext(), null));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext context, DisplayMode mode) {
        SourceListItem row = (SourceListItem) item;
        ((DownloadedExpandedView) itemView).bind(row.source);
        boolean first = !row.source.issuesSubject.hasValue();
        row.source.loadIssues(ROWS, 1, ROWS);
        if (first) {
            row.source.myLibraryCatalog.refresh();
        }
    }
}

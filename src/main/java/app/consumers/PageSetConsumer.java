package app.consumers;

import app.bookmarks.BookmarkPageSet;
import app.catalog.Publication;
import app.feed.views.BookmarkPageSetViewHolder;
import app.feed.views.MastheadHelper;
import io.reactivex.functions.Consumer;
import layouts.AdapterContext;
import listeners.ClickListener;

/**
 * Results of a page-set card's loads, picked by kind. Kind 3: the publication of a bookmarked page
 * set has arrived, so the card is bound with its name, masthead and reading direction.
 */
public final class PageSetConsumer implements Consumer<Publication> {
    public final Object owner;
    public final Object pageSet;
    public final Object listener;
    public final Object layoutContext;
    public final int kind;

    public PageSetConsumer(Object owner, Object pageSet, Object listener, Object layoutContext, int kind) {
        this.owner = owner;
        this.pageSet = pageSet;
        this.listener = listener;
        this.layoutContext = layoutContext;
        this.kind = kind;
    }

    @Override
    public void accept(Publication publication) {
        switch (kind) {
            case 3: {
                BookmarkPageSetViewHolder holder = (BookmarkPageSetViewHolder) owner;
                String masthead = MastheadHelper.mastheadUrl(publication, holder.itemView.getContext());
                holder.bindPageSet((BookmarkPageSet) pageSet, publication.getName(), masthead, publication.isRightToLeft(),
                        (ClickListener) listener, (AdapterContext) layoutContext);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

package feed;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.views.BaseViewHolder;
import app.fragments.MyLibraryFragment;
import io.reactivex.functions.Consumer;

/**
 * Consumers of a sectioned adapter's page updates, chosen by kind. Kind 1 (library): once a page
 * of bookmarks is in, the visible bookmarks header is bound again (its divider shows when a
 * bookmark follows it).
 */
public final class ItemsConsumer implements Consumer<Object> {
    private final RecyclerView recycler;
    private final MyLibraryFragment.SectionsAdapter adapter;
    private final int kind;

    public ItemsConsumer(RecyclerView recycler, MyLibraryFragment.SectionsAdapter adapter, Object owner, int kind) {
        this.recycler = recycler;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void accept(Object update) {
        if (kind == 1) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(adapter.getBookmarksPosition());
            if (holder instanceof BaseViewHolder) {
                adapter.bindBookmarkHolder((BaseViewHolder<?>) holder);
            }
        }
    }
}

package issues;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.views.BaseViewHolder;
import app.fragments.MyLibraryFragment;
import io.reactivex.functions.Consumer;

/**
 * Consumers of the library's loaded issues, chosen by kind. Kind 3: the issues changed, so the
 * visible "downloaded" header (row 0) is bound again (its "see all" label depends on the count).
 */
public final class IssuesConsumer implements Consumer<Object> {
    private final RecyclerView recycler;
    private final MyLibraryFragment.SectionsAdapter adapter;
    private final int kind;

    public IssuesConsumer(RecyclerView recycler, MyLibraryFragment.SectionsAdapter adapter, Object owner, int kind) {
        this.recycler = recycler;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void accept(Object issues) {
        if (kind == 3) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
            if (holder instanceof BaseViewHolder) {
                adapter.bindDownloadedHolder((BaseViewHolder<?>) holder);
            }
        }
    }
}

package app.flow;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import oj.BookmarkChangedEvent;

/** The list of bookmarked articles and books. */
public class BookmarksFragment extends Fragment {
    public RecyclerView recyclerView;
    /** Shown instead of the list when there are no bookmarks. */
    public View emptyView;

    public BookmarksViewModel viewModel() {
        return new ViewModelProvider(this).get(BookmarksViewModel.class);
    }

    /** Applies a removal to the listed ids; an addition is applied only when the id is already listed. */
    public boolean applyChange(List<String> bookmarks, BookmarkChangedEvent.Change change) {
        int index = bookmarks.indexOf(change.id);
        if (!change.removed) {
            return index >= 0;
        }
        if (index < 0) {
            return false;
        }
        viewModel().removeBookmark(change.id);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemRemoved(index);
        }
        return true;
    }

    public void updateEmptyState() {
        boolean empty = viewModel().dataProvider.items.isEmpty();
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}

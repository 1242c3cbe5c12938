package threads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import comments.Comment;
import io.reactivex.disposables.CompositeDisposable;

/** The list of comment threads, one row per thread's first comment, with a text when there are none. */
public class ThreadListView extends FrameLayout {
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RecyclerView.Adapter adapter;

    public ThreadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The loaded threads as rows: their comments, in order, without nulls. */
    public List<Comment> toItems(List threads) {
        List<Comment> items = new ArrayList<>();
        if (threads != null) {
            for (Object thread : threads) {
                if (thread instanceof Comment) {
                    items.add((Comment) thread);
                }
            }
        }
        return items;
    }

    /** Shows the empty text instead of the list when there is no row. */
    public void updateEmptyState() {
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }
}

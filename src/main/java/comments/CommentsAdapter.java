/*
 * Wraps the given thread's comments in CommentItem rows once, at construction; a null thread gives
 * no rows. When there are no rows, the adapter still reports one row of type 3, built from the
 * status layout, so the list shows the empty-thread row instead of nothing. Comment rows inflate
 * the item layout and set author, date and text.
 */
package comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;

import java.util.ArrayList;
import java.util.List;

import app.comments.CommentsThread;
import app.links.Article;

/**
 * The rows of an article's comments: one per comment (view type 0), or a single status row
 * (type 3) when there are none; type 2 is the "show more" row of the short thread under an article.
 */
public final class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<CommentItem> items = new ArrayList<>();

    public CommentsAdapter(CommentsThread thread, Article article, Object listener) {
        if (thread != null) {
            for (Comment comment : thread.comments) {
                items.add(new CommentItem(comment));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: no comments give a count of 1, the status row; 5 comments give 5.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, because the list is either all comments or the single
        // status row.
        return items.isEmpty() ? 3 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new CommentViewHolder(inflater.inflate(R.layout.comments_item, parent, false));
        }
        // Any type other than 0 and 2 gets the status layout; both non-comment layouts use
        // StatusViewHolder, which binds nothing.
        int layout = viewType == 2 ? R.layout.comments_show_more_item : R.layout.comments_status_item;
        return new StatusViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Status rows have nothing to bind; the class check also keeps items.get from running when
        // items is empty.
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bind(items.get(position).comment);
        }
    }

    /** A comment shown as a row. */
    public static final class CommentItem {
        public final Comment comment;

        public CommentItem(Comment comment) {
            this.comment = comment;
        }
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        final TextView author;
        final TextView date;
        final TextView text;

        public CommentViewHolder(View itemView) {
            super(itemView);
            author = itemView.findViewById(R.id.comment_author);
            date = itemView.findViewById(R.id.comment_date);
            text = itemView.findViewById(R.id.comment_text);
        }

        public void bind(Comment comment) {
            // Values are shown as stored; a null text leaves its TextView empty.
            author.setText(comment.authorName);
            date.setText(comment.date);
            text.setText(comment.text);
        }
    }

    /** The empty-thread or "show more" row. */
    public static final class StatusViewHolder extends RecyclerView.ViewHolder {
        public StatusViewHolder(View itemView) {
            super(itemView);
        }
    }
}

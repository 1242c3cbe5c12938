/*
 * Turns a list of thread comments into plain text rows for a RecyclerView, one row per comment.
 * The adapter keeps the very list it is given rather than a copy of it, so update rewrites that
 * list in place and redraws only the row that changed.
 */
package threads;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import comments.Comment;

/** Rows of a ThreadListView: each thread's author, text and reply count. */
public final class ThreadListAdapter extends RecyclerView.Adapter<ThreadListAdapter.ThreadHolder> {
    public final List<Comment> items;

    public ThreadListAdapter(ThreadListView listView, List<Comment> items) {
        this.items = items;
    }

    /** Replaces the row of the comment with the same id, if the list shows it. */
    public void update(Comment comment) {
        // Finds the first row whose id matches. TextUtils.equals treats two null ids as equal. A
        // comment that is not in the list changes nothing.
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).id, comment.id)) {
                items.set(i, comment);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThreadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ThreadHolder(view);
    }

    @Override
    public void onBindViewHolder(ThreadHolder holder, int position) {
        Comment comment = items.get(position);
        // Builds up to three lines: author, then text, then reply count. For author Ann, text Hi
        // and 2 replies, the row reads Ann, Hi and 2 on separate lines; with no author and 0
        // replies, only the text is shown.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(comment.authorName)) {
            text.append(comment.authorName).append('\n');
        }
        if (comment.text != null) {
            text.append(comment.text);
        }
        if (comment.replyCount > 0) {
            text.append('\n').append(comment.replyCount);
        }
        holder.text.setText(text);
    }

    public static final class ThreadHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ThreadHolder(TextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }
}

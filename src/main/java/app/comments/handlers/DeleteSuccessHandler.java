package app.comments.handlers;

import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;

import comments.CommentsAdapter;

import io.reactivex.functions.Consumer;

/** Success side of a comment request picked by kind; kind 1 (delete) stops the progress and drops the deleted comment from the list. */
public final class DeleteSuccessHandler implements Consumer<Object> {
    public final BaseCommentsThreadView view;
    public final CommentsAdapter.CommentItem item;

    public DeleteSuccessHandler(BaseCommentsThreadView view, CommentsAdapter.CommentItem item, int kind) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void accept(Object result) {
        view.hideLoading();
        CommentsAdapter adapter = view.adapter;
        if (adapter != null) {
            int position = adapter.items.indexOf(item);
            if (position >= 0) {
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }
}

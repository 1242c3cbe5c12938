package jj;

import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView;

import java.util.ArrayList;
import java.util.List;

import app.comments.CommentsThread;
import comments.Comment;
import comments.CommentsAdapter;
import io.reactivex.functions.Consumer;

/**
 * Results for a comments thread view. Kind 0: a whole thread arrived and replaces the shown one;
 * kind 1: one comment arrived (fetched again) and replaces the thread's comment with its id, or is
 * added at the end. Either way the view stops showing progress and redraws.
 */
public final class CommentsThreadConsumer implements Consumer<Object> {
    public final BaseCommentsThreadView view;
    public final int kind;

    public CommentsThreadConsumer(BaseCommentsThreadView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            view.thread = (CommentsThread) value;
        } else {
            Comment comment = (Comment) value;
            CommentsThread thread = view.thread;
            List<Comment> comments = new ArrayList<>(thread != null && thread.comments != null ? thread.comments : new ArrayList<>());
            boolean replaced = false;
            for (int i = 0; i < comments.size(); i++) {
                if (comment.id != null && comment.id.equals(comments.get(i).id)) {
                    comments.set(i, comment);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                comments.add(comment);
            }
            view.thread = new CommentsThread(thread != null ? thread.articleId : null, comments);
        }
        view.hideLoading();
        view.adapter = new CommentsAdapter(view.thread, view.article, view.listener);
        if (view instanceof CommentsThreadView) {
            ((CommentsThreadView) view).bindAdapter();
            ((CommentsThreadView) view).updateViews();
        }
    }
}

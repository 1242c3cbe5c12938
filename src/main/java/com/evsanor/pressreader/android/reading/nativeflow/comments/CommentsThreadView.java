package com.evsanor.pressreader.android.reading.nativeflow.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;

import comments.CommentsAdapter;
import votes.ArticleVotes;

/**
 * The full comments screen of an article: every comment in a list, the article's votes and a reply
 * form that opens on demand (pendingAction) once the reader may comment.
 */
public final class CommentsThreadView extends BaseCommentsThreadView {

    public static final int $stable = 0;
    public static final int CLINIT_TRIGGER = 0;

    public final CommentsList commentsList;
    public final AddCommentView replyPanel;
    public ArticleVotes votes;
    public Runnable pendingAction;

    public CommentsThreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        commentsList = new CommentsList(context);
        commentsList.setLayoutManager(new LinearLayoutManager(context));
        addView(commentsList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        replyPanel = new AddCommentView(context, this);
        replyPanel.setVisibility(View.GONE);
        addView(replyPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pendingAction = replyPanel::show;
    }

    public void bindAdapter() {
        commentsList.setAdapter(adapter);
    }

    public void updateViews() {
        commentsList.setVisibility(adapter != null ? View.VISIBLE : View.GONE);
    }

    /** True when the reader may not comment yet: they are asked to sign in and action waits. */
    public boolean interceptAction(Runnable action) {
        if (service == null || service.isAnonymous()) {
            Toast.makeText(getContext(), R.string.comments_sign_in_required, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public boolean isReplyMode() {
        return replyPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void resetReplyForm() {
        replyPanel.reset();
    }

    public void close() {
        disposables.clear();
        setVisibility(View.GONE);
    }

    /** The comments list; scrollTo brings one comment into view. */
    public static final class CommentsList extends RecyclerView {
        public CommentsList(Context context) {
            super(context);
        }

        public void scrollTo(CommentsAdapter.CommentItem item) {
            int position = ((CommentsAdapter) getAdapter()).items.indexOf(item);
            if (position >= 0) {
                scrollToPosition(position);
            }
        }
    }
}

package com.evsanor.pressreader.android.reading.nativeflow.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evsanor.pressreader.android.core.Service;

import app.callbacks2.DispatchingClickListener;
import app.comments.CommentsThread;
import app.dispatch4.MultiCallback;
import app.dispatch5.CallbackDispatcher;
import app.links.Article;
import comments.CommentsAdapter;
import io.reactivex.Observable;

/**
 * The short comments thread under an article: its first ten comments (and a "show more" row) laid
 * out in a plain container. A tap opens the full thread through the listener.
 */
public final class RawCommentsThreadView extends BaseCommentsThreadView {

    public final LinearLayout commentsContainer;
    public final ViewGroup listView;
    public final Runnable refreshAction = this::refresh;

    public RawCommentsThreadView(Context context, AttributeSet attrs, Object listener, Service service) {
        super(context, attrs);
        this.listener = listener;
        this.service = service;
        commentsContainer = new LinearLayout(context);
        commentsContainer.setOrientation(VERTICAL);
        listView = commentsContainer;
        addView(commentsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new DispatchingClickListener(this, 13));
    }

    public void bind(Service service, Article article, CommentsThread thread) {
        this.service = service;
        this.article = article;
        this.thread = thread;
        refresh();
    }

    /** Lays the rows out again from the thread (nothing while no thread is set). */
    void refresh() {
        disposables.clear();
        commentsContainer.removeAllViews();
        adapter = new CommentsAdapter(thread, article, listener);
        if (thread != null) {
            disposables.add(Observable.create(new CallbackDispatcher(this, 0)).subscribe(new MultiCallback(this, 12)));
        }
    }

    public void bindComment(int position, CommentsAdapter.CommentViewHolder holder) {
        holder.bind(thread.comments.get(position));
    }

    /** Posts action to the view's queue when attached; false when it was not posted. */
    public boolean postIfAttached(Runnable action) {
        return isAttachedToWindow() && post(action);
    }

    public void release() {
        disposables.clear();
    }

    @Override
    public void resetReplyForm() {
    }
}

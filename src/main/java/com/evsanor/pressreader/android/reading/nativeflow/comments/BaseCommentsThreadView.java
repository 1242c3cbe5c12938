package com.evsanor.pressreader.android.reading.nativeflow.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.comments.CommentsThread;
import app.links.Article;
import comments.CommentsAdapter;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the comments thread of one article for one service: the thread, its adapter, the
 * listener the thread's actions go to and a progress indicator. Requests it starts live in
 * disposables.
 */
public abstract class BaseCommentsThreadView extends LinearLayout {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ProgressBar progressView;
    public Service service;
    public Article article;
    public CommentsThread thread;
    public Object listener;
    public CommentsAdapter adapter;

    protected BaseCommentsThreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setService(Service service) {
        this.service = service;
    }

    /** Clears the reply being written, if any. */
    public abstract void resetReplyForm();

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    public void onLoadError() {
        hideLoading();
        Toast.makeText(getContext(), R.string.comments_load_failed, Toast.LENGTH_SHORT).show();
    }
}

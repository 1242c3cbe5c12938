package com.evsanor.pressreader.android.reading.nativeflow;

import comments.Comment;

/**
 * The listener of the comments thread under the article details: a tap on the thread (or one of
 * its comments) opens the article's full comments.
 */
public final class CommentsListener {
    public final ArticleDetailsView articleDetailsView;

    public CommentsListener(ArticleDetailsView articleDetailsView) {
        this.articleDetailsView = articleDetailsView;
    }

    /** comment: the tapped comment, or null for the thread; position: its place in the thread. */
    public void openComments(Comment comment, int position) {
        articleDetailsView.listener.openComments(articleDetailsView.article);
    }
}

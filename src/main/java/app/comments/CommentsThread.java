/*
 * Pairs an article id with its list of comments. The list is kept as it was passed, so
 * commentCount reflects later changes to that list.
 */
package app.comments;

import java.util.List;

import comments.Comment;

/** The comments of one article, newest first. */
public final class CommentsThread {
    public final String articleId;
    public final List<Comment> comments;

    public CommentsThread(String articleId, List<Comment> comments) {
        this.articleId = articleId;
        this.comments = comments;
    }

    public int commentCount() {
        return comments.size();
    }
}

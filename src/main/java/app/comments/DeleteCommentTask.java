/*
 * Sends a form-encoded DeleteComment request that names the issue, the article and the comment,
 * then waits for the reply on the calling thread, so run() must not be called on the main thread.
 */
package app.comments;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.util.Locale;

import comments.Comment;
import io.reactivex.functions.Action;

/** Deletes the user's comment on an article, blocking. */
public final class DeleteCommentTask implements Action {
    private final Comment comment;
    private final Service service;
    private final String issueId;
    private final String articleId;

    public DeleteCommentTask(Comment comment, Service service, String issueId, String articleId) {
        this.comment = comment;
        this.service = service;
        this.issueId = issueId;
        this.articleId = articleId;
    }

    @Override
    public void run() {
        RequestBuilder request = new RequestBuilder(service, "articlecomments/DeleteComment");
        request.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        // Locale.US keeps the formatting independent of the device's language. For example, issue
        // i1, article a2 and comment c3 give issueId=i1&articleId=a2&postId=c3.
        request.body = String.format(Locale.US, "issueId=%s&articleId=%s&postId=%s", issueId, articleId, comment.id);
        request.execute().blockingGet();
    }
}

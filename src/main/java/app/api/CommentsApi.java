/*
 * Fetches one comment by GET articlecomments/GetComment, sending the comment id as postId, and
 * maps the JSON object into a Comment. Each field is looked up through JsonHelper.optString with a
 * default and the key names in both capitalised and lower-case forms, so a reply in either casing
 * fills it.
 */
package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.json.JsonHelper;
import comments.Comment;
import io.reactivex.Single;

/** Article comments on the server. */
public final class CommentsApi {
    private CommentsApi() {
    }

    /** One comment of an article, fetched again (its text, votes and replies may have changed). */
    public static Single<Comment> getComment(Service service, String articleId, String commentId) {
        RequestBuilder request = new RequestBuilder(service, "articlecomments/GetComment");
        request.addParam("articleId", articleId);
        request.addParam("postId", commentId);
        return request.get().map(CommentsApi::parseComment);
    }

    /**
     * Gson's getAsJsonObject throws IllegalStateException when the reply is not a JSON object.
     */
    static Comment parseComment(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        Comment comment = new Comment();
        comment.id = JsonHelper.optString(json, null, "Id", "id", "PostId", "postId");
        comment.authorName = JsonHelper.optString(json, null, "AuthorName", "authorName");
        comment.authorPhoto = JsonHelper.optString(json, null, "AuthorPhoto", "authorPhoto");
        comment.authorProfile = JsonHelper.optString(json, null, "AuthorProfile", "authorProfile");
        comment.text = JsonHelper.optString(json, null, "Text", "text");
        comment.date = JsonHelper.optString(json, null, "Date", "date");
        comment.likeCount = optInt(json, "LikeCount", "likeCount");
        comment.replyCount = optInt(json, "ReplyCount", "replyCount");
        comment.status = optInt(json, "Status", "status");
        // The default is "false", and parseBoolean gives true only for a case-insensitive "true",
        // so a missing or odd value leaves the comment unflagged.
        String flagged = JsonHelper.optString(json, "false", "Flagged", "flagged");
        comment.flagged = Boolean.parseBoolean(flagged);
        return comment;
    }

    /**
     * A missing key and text that is not an integer both give 0: "12" gives 12, while "1.5" or
     * "abc" gives 0.
     */
    private static int optInt(JsonObject json, String... keys) {
        String value = JsonHelper.optString(json, null, keys);
        try {
            return value != null ? Integer.parseInt(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

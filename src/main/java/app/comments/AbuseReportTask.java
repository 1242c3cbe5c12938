/*
 * Builds one JSON request to articlecomments/AbuseReport that names the comment, its article and
 * the chosen action, then waits for the reply. The wait happens on the calling thread, so call()
 * must run off the main thread.
 */
package app.comments;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.util.concurrent.Callable;

import app.api.ReportActionTable;

/** Reports a comment as abusive, blocking: the reason is the index of the action picked (ReportActionTable). */
public final class AbuseReportTask implements Callable<JsonElement> {
    private final String articleId;
    private final String commentId;
    private final int action;
    private final Service service;

    public AbuseReportTask(String articleId, String commentId, int action, Service service) {
        this.articleId = articleId;
        this.commentId = commentId;
        this.action = action;
        this.service = service;
    }

    @Override
    public JsonElement call() {
        RequestBuilder request = new RequestBuilder(service, "articlecomments/AbuseReport");
        JsonObject json = new JsonObject();
        json.addProperty("commentId", commentId);
        json.addProperty("articleId", articleId);
        // The server gets the entry of ReportActionTable.actions that sits at this index, not the
        // index itself.
        json.addProperty("action", ReportActionTable.actions.get(action));
        request.setJsonBody(json);
        // blockingGet waits for the single reply and rethrows its error from call().
        return request.execute().blockingGet();
    }
}

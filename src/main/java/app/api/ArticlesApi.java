package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import io.reactivex.Single;

/**
 * The comment and vote counts of an issue's articles (GET articles/stats with the issue and its
 * pages): an array with one {"Articles": [{RegionId, ArticleId, Comments, LikeIt, HateIt}]} per page.
 */
public final class ArticlesApi {
    private ArticlesApi() {
    }

    public static Single<JsonElement> getArticleStats(Service service, String issue, int... pages) {
        RequestBuilder request = new RequestBuilder(service, "articles/stats");
        request.addParam("issue", issue);
        StringBuilder pageList = new StringBuilder();
        for (int page : pages) {
            pageList.append(pageList.length() == 0 ? "" : ",").append(page);
        }
        request.addParam("pages", pageList.toString());
        return request.get();
    }
}

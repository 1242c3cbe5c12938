package articles;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api.ResponseMappers;
import app.links.Article;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads whole articles from a service (articles/GetArticle) and keeps the translations loaded so
 * far, so a translation asked for again is not requested again.
 */
public final class ArticleLoader {
    /** The translations loaded in this run of the app. */
    public static final List<CachedTranslation> TRANSLATIONS = new CopyOnWriteArrayList<>();

    private ArticleLoader() {
    }

    /** The full article with this key, in its own language. */
    public static Single<Article> load(Service service, String key) {
        RequestBuilder request = new RequestBuilder(service, "articles/GetArticle");
        request.addParam("key", key);
        request.addParam("options", "1");
        request.addParam("useContentProxy", "true");
        return request.execute().observeOn(Schedulers.computation()).map(ResponseMappers.ARTICLE);
    }

    /** An article translated into a language. */
    public static final class CachedTranslation {
        public final String language;
        public final Article article;

        public CachedTranslation(String language, Article article) {
            this.language = language;
            this.article = article;
        }
    }
}

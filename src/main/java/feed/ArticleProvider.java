package feed;

import java.util.List;

import app.links.Article;

import io.reactivex.Single;

/** A paged source of articles for the article pager: the pages loaded so far and the next one. */
public interface ArticleProvider {
    List<Article> getLoadedArticles();

    /** No further page exists. */
    boolean isEndReached();

    /** Loads the next page; emits its articles. */
    Single<List<Article>> loadMore();
}

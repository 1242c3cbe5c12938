package provider;

import java.util.ArrayList;
import java.util.List;

import app.links.Article;
import io.reactivex.Single;
import items.ArticleCardItem;
import items.ListItem;

/** The bookmarked (read-later) articles as library rows: one article card per article. */
public class ArticleListProvider implements ArticleProvider {
    private final List<Article> articles = new ArrayList<>();

    @Override
    public List<Article> articles() {
        return articles;
    }

    /** Replaces the articles with the collection's current ones. */
    public void setArticles(List<Article> items) {
        articles.clear();
        articles.addAll(items);
    }

    /** Takes out the article, or the one with its id. */
    public void removeArticle(Article article) {
        articles.removeIf(saved -> saved.getId().equals(article.getId()));
    }

    /** The whole list is one page: everything from offset on. */
    @Override
    public Single<List<ListItem>> load(int offset) {
        List<ListItem> rows = new ArrayList<>();
        for (int i = offset; i < articles.size(); i++) {
            rows.add(new ArticleCardItem(articles.get(i)));
        }
        return Single.just(rows);
    }
}

package app.links;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.issue.LibraryItem;

/**
 * The articles of one downloaded issue as its layout lists them: the top-level articles by key,
 * in page order; grouped articles hang off their group's first article.
 */
public final class ArticleListState {
    public final LibraryItem item;
    public final LinkedHashMap<String, Article> articles = new LinkedHashMap<>();

    public ArticleListState(LibraryItem item) {
        this.item = item;
    }

    public boolean hasArticles() {
        return !articles.isEmpty();
    }

    public List<Article> getArticles() {
        return getArticles(false);
    }

    /** The top-level articles, followed in each group by its other articles when withGroups. */
    public List<Article> getArticles(boolean withGroups) {
        if (!withGroups) {
            return new ArrayList<>(articles.values());
        }
        List<Article> all = new ArrayList<>();
        for (Article article : articles.values()) {
            all.addAll(article.collectChildren(true, true));
        }
        return all;
    }

    /** Every article, grouped ones included, whose id is the given one. */
    public List<Article> getArticles(String id) {
        List<Article> found = new ArrayList<>();
        for (Article article : getArticles(true)) {
            if (article.getId().equals(id)) {
                found.add(article);
            }
        }
        return found;
    }

    public Article findByRegionId(String regionId) {
        return articles.get(regionId);
    }
}

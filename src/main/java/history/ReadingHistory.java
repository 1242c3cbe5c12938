package history;

import java.util.LinkedHashMap;

import app.links.Article;

/** The articles read in this run of the app, the latest last; an article read again moves to the end. */
public final class ReadingHistory {
    private final LinkedHashMap<String, Article> articles = new LinkedHashMap<>();

    public synchronized void add(Article article) {
        articles.remove(article.getId());
        articles.put(article.getId(), article);
    }
}

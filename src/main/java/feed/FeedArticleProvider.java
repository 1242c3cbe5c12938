package feed;

import java.util.ArrayList;
import java.util.List;

import app.links.Article;
import collections.ItemProvider;
import items.ListItem;
import io.reactivex.Single;
import items.ArticleCardItem;

/**
 * The article pager's articles from a feed's rows (the home feed): the opened article, then the
 * articles that follow it in the feed, read page by page as the reader nears the end.
 */
public final class FeedArticleProvider implements ArticleProvider {
    private final ItemProvider rows;
    private final List<Article> loaded = new ArrayList<>();
    private int offset;
    private boolean found;
    private boolean endReached;

    public FeedArticleProvider(ItemProvider rows, Article opened) {
        this.rows = rows;
        loaded.add(opened);
    }

    @Override
    public List<Article> getLoadedArticles() {
        return loaded;
    }

    @Override
    public boolean isEndReached() {
        return endReached;
    }

    @Override
    public Single<List<Article>> loadMore() {
        return rows.load(offset).map(page -> {
            offset += page.size();
            endReached = page.isEmpty();
            List<Article> next = new ArrayList<>();
            for (ListItem row : page) {
                if (!(row instanceof ArticleCardItem)) {
                    continue;
                }
                Article article = ((ArticleCardItem) row).article;
                if (found) {
                    next.add(article);
                } else {
                    found = article.getId().equals(loaded.get(0).getId());
                }
            }
            return next;
        });
    }
}

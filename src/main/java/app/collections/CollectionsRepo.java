package app.collections;

import articles.ArticleImage;
import feed.LinkRelation;

/** The collections' feed items: an article without a list image gets its first image. */
public class CollectionsRepo extends LinkRelation {
    public CollectionsRepo() {
        super(article -> article.images == null || article.images.isEmpty() ? null : new ArticleImage(article.images.get(0)));
    }
}

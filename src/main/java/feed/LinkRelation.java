package feed;

import app.links.Article;
import articles.ArticleImage;

/** A source of feed items whose articles may lack a list image; its resolver picks one for them. */
public abstract class LinkRelation {
    /** Picks the list image of an article, or null when it has none. */
    public interface ImageResolver {
        ArticleImage resolve(Article article);
    }

    public final ImageResolver imageResolver;

    protected LinkRelation(ImageResolver imageResolver) {
        this.imageResolver = imageResolver;
    }
}

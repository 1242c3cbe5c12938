package reading;

import access.ArticleAccess;
import radio.RadioItem;

/** An article of the source being read aloud. A null access means it may be read. */
public final class Article extends RadioItem {
    public final ArticleAccess access;

    public Article(String issueId, app.links.Article article, ArticleAccess access) {
        super(issueId, article);
        this.access = access;
    }
}

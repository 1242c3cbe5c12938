package parsing;

import com.google.gson.JsonObject;

import app.api.ResponseMappers;
import app.links.Article;
import items.ArticleCardItem;
import items.ListItem;

/** Turns one article of a search reply into its list row (an article card). */
public final class ArticleItemParser {

    /**
     * The card of the article, or null when the JSON names no article. The JSON is a result item
     * ({id, type, article}) or the article itself. partial marks the article as holding only a
     * preview of its text.
     */
    public ListItem parse(JsonObject json, boolean partial) throws Exception {
        if (!json.has("id")) {
            return null;
        }
        Article article = ResponseMappers.ARTICLE.apply(json.has("article") ? json.get("article") : json);
        if (partial) {
            article.partial = true;
        }
        return new ArticleCardItem(article);
    }
}

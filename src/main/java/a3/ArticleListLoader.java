package a3;

import android.sax.Element;

import java.util.ArrayList;

import app.links.Article;
import app.links.ArticleListState;
import app.links.Person;

/**
 * Reads an issue's article list from its Pages element (the layout's and the activation's
 * DocumentInfo/Pages) into an ArticleListState: each Page (Number) lists its Article elements
 * (RegionId, Title, Language, and Group, the RegionId of the group's first article for the others of a group).
 */
public final class ArticleListLoader {
    public static final String NAMESPACE = "http://tempuri.org/";

    /** The page numbers in document order. */
    public final ArrayList<Integer> pages = new ArrayList<>();

    public ArticleListLoader(ArticleListState state, Element pagesElement) {
        Element page = pagesElement.getChild(NAMESPACE, "Page");
        page.setStartElementListener(attributes -> pages.add(Integer.parseInt(attributes.getValue("Number"))));
        page.getChild(NAMESPACE, "Article").setStartElementListener(attributes -> {
            Article article = new Article();
            article.key = attributes.getValue("RegionId");
            article.issueId = state.item.issueId;
            article.issue = state.item.getMetadata();
            article.pageNumber = pages.get(pages.size() - 1);
            article.title = new Person();
            article.title.text = attributes.getValue("Title");
            article.language = attributes.getValue("Language");
            Article group = attributes.getValue("Group") == null ? null : state.articles.get(attributes.getValue("Group"));
            if (group != null) {
                group.children.add(article);
            } else {
                state.articles.put(article.key, article);
            }
        });
    }
}

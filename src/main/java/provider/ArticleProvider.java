package provider;

import java.util.List;

import app.links.Article;
import collections.ItemProvider;

/** A sectioned list's source of article rows that also keeps the articles it loaded. */
public interface ArticleProvider extends ItemProvider {
    /** The articles loaded so far, in row order. */
    List<Article> articles();
}

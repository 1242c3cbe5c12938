/*
 * Callable that refreshes an issue's display name on every call and loads its article list when
 * none is cached or refresh is set. It sets issueNumber to the article count, or to 0 when loading
 * yields null, and returns the list, which may be null.
 */
package app.issue;

import java.util.concurrent.Callable;

import app.links.ArticleListState;

public final class LoadMetadataCallable implements Callable {

    public final LibraryItem issue;
    public final boolean refresh;

    public LoadMetadataCallable(LibraryItem is, boolean refresh) {
        this.issue = is;
        this.refresh = refresh;
    }

    @Override
    public final Object call() {
        issue.updateDisplayName();
        if (issue.articles == null || refresh) {
            ArticleListState articles = ArticleListState.load(issue);
            issue.articles = articles;
            issue.issueNumber = articles != null ? articles.getArticles(false).size() : 0;
        }

        return issue.articles;
    }
}

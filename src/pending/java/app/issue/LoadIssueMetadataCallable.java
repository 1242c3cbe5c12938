/*
 * Callable that loads a file-backed issue's article list when none is cached or refresh is set,
 * stores it on the issue and sets issueNumber to the article count, or to 0 when loading yields
 * null. Unlike LoadMetadataCallable it leaves the display name alone, and it returns the list,
 * which may be null.
 */
package app.issue;

import java.util.concurrent.Callable;

import app.links.ArticleListState;

// referenced by loadArticlesAsync
public final class LoadIssueMetadataCallable implements Callable {
    public final IssueFromFile issue;
    public final boolean refresh;

    public LoadIssueMetadataCallable(IssueFromFile is, boolean refresh) {
        super();
        this.issue = is;
        this.refresh = refresh;
    }

    @Override
    public final Object call() {
        IssueFromFile issue = this.issue;
        boolean refresh = this.refresh;
        if (issue.articles == null || refresh) {
            ArticleListState articles = ArticleListState.load(issue);
            issue.articles = articles;
            issue.issueNumber = (articles != null) ? articles.getArticles(false).size() : 0;
        }
        return issue.articles;
    }
}

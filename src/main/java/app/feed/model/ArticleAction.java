package app.feed.model;

/**
 * An action picked for an article of the home feed, reported through ArticleListener.onArticleAction.
 */
public final class ArticleAction {
}

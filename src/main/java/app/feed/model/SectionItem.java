package app.feed.model;

/**
 * A section row of the home feed whose menu was opened, reported through ArticleListener.onMenuClick.
 */
public final class SectionItem {
}

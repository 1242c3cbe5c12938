package app.events;

/**
 * Announces a status update of an article; ArticleDetailsView takes the new status when the
 * article id is that of the article it shows.
 */
public final class NativeEvent {
    public final String articleId;

    public NativeEvent(String articleId) {
        this.articleId = articleId;
    }
}

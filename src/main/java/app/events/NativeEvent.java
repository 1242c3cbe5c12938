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

    /** The update the event announces; null for an event built with the id alone. */
    public Update update;

    public NativeEvent(String articleId, Update update) {
        this.articleId = articleId;
        this.update = update;
    }

    /** A new status for the article. */
    public static final class Update {
        public final int status;

        public Update(int status) {
            this.status = status;
        }
    }
}

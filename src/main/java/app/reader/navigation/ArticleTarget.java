package app.reader.navigation;

/** The article an issue's playback should start at: by id, or else by page number. */
public final class ArticleTarget {
    public final String articleId;
    public final int page;

    public ArticleTarget(String articleId, int page) {
        this.articleId = articleId;
        this.page = page;
    }
}

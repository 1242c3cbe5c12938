package app.reactions;

/** The reaction counts the server reported for one article after a vote: total, likes, hates. */
public final class Selection {
    public final String articleId;
    public final int[] counts;

    public Selection(String articleId, int[] counts) {
        this.articleId = articleId;
        this.counts = counts;
    }
}

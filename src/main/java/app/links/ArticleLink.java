package app.links;

/** A link from an article's text to a web page, opened outside the app. */
public final class ArticleLink extends Link {
    public final String url;

    public ArticleLink(String url) {
        this.url = url;
    }
}

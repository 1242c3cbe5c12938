package app.links;

/** A link shown in an article's text: to a web page (ArticleLink) or elsewhere. */
public abstract class Link {
}

package app.links;

/**
 * An article's place in an issue's layout: its numeric id and the page it is on.
 */
public class ArticleItem {
    public int id;
    public int pageNumber;
}

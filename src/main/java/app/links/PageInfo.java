package app.links;

/**
 * The page an issue article is on and the titles of the sections on that page.
 */
public class PageInfo {
    public int pageNumber;
    /** Section titles joined for display; blank when the page has none. */
    public String sectionTitles;
}

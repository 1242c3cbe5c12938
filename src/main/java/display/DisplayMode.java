package display;

/**
 * How an article list or page is shown: the top-news feed, plain text, the smart flow of the
 * page layout, or the bookmarks list. Passed in fragment arguments, so it stays serializable.
 */
public enum DisplayMode {
    TopNews,
    TextView,
    SmartFlow,
    Bookmarks
}

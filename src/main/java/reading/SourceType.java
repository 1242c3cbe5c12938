package reading;

/** What the radio screen reads from: an issue, the home feed, or one article. */
public enum SourceType {
    ISSUE,
    HOME_FEED,
    SINGLE_ARTICLE
}

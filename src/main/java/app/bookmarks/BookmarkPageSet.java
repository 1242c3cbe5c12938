package app.bookmarks;

/** A set of bookmarked pages of one issue (publication cid, issue id), shown as one card in the bookmarks feed. */
public final class BookmarkPageSet {
    public String cid;
    public String issueId;
}

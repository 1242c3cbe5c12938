package app.bookmarks;

/** A set of bookmarked pages of one issue (publication cid, issue id), shown as one card in the bookmarks feed. */
public final class BookmarkPageSet {
    public String cid;
    public String issueId;

    /** The bookmarked pages, in page order. */
    public final java.util.List<pagesets.PageSetItem> pages = new java.util.ArrayList<>();
    /** The ids of the bookmarks these pages come from. */
    public final java.util.List<String> bookmarks = new java.util.ArrayList<>();

    /** The pages as the click handlers read a page set (publication, issue date, page number). */
    public app.pageset.PageSetModel toPageSetModel() {
        java.util.List<app.pageset.PageModel> models = new java.util.ArrayList<>();
        for (pagesets.PageSetItem page : pages) {
            models.add(new app.pageset.PageModel(page.cid != null ? page.cid : cid, page.issueDate, page.page));
        }
        return new app.pageset.PageSetModel(models);
    }
}

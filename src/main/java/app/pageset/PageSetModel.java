package app.pageset;

import java.util.ArrayList;
import java.util.List;

import app.bookmarks.BookmarkPageSet;
import pagesets.PageSetItem;

/** A bookmarked set of pages of one issue, first page first. */
public final class PageSetModel {
    public final List<PageModel> pages;

    public PageSetModel(List<PageModel> pages) {
        this.pages = pages;
    }

    /** The bookmarks feed's page set as a model: each page's title cid, issue date and page number. */
    public static PageSetModel from(BookmarkPageSet pageSet) {
        List<PageModel> pages = new ArrayList<>();
        for (PageSetItem item : pageSet.pages) {
            pages.add(new PageModel(item.cid, item.issueDate, item.page));
        }
        return new PageSetModel(pages);
    }
}

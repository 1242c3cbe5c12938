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
}

package app.pages;

import app.links.ArticleItem;

/** Lets the reader pick a page of the issue; the listener hears which page was chosen. */
public final class PagePicker {

    public interface OnPageSelectedListener {
        void onPageSelected(ArticleItem page);
    }
}

package yl;

import app.core.PageImageUrlBuilder;
import zl.PagesContract;

/** Feeds a pages view with the page image URLs of one issue. */
public final class PagesPresenter {
    public final PagesContract pagesView;
    public final PageImageUrlBuilder urlBuilder;

    public PagesPresenter(PagesContract pagesView, PageImageUrlBuilder urlBuilder) {
        this.pagesView = pagesView;
        this.urlBuilder = urlBuilder;
    }
}

/*
 * Reacts when the owning NewspaperView has loaded a page. It marks the toolbar and navigation
 * panel ready and shows the toolbar if it is hidden. It then moves the view to the page of the
 * given article, using even page numbers when two pages show side by side. Last, it either shows
 * that article or ends the view when no current page is available.
 */
package com.evsanor.pressreader.android;

import app.links.Article;
import app.links.ArticleItem;

import android.view.View;

import com.evsanor.pressreader.android.newspaperview.NewspaperViewNavigationPanel;

public final class PageLoadListener extends NewspaperView.LoadListener {
    public final NewspaperView newspaperView;

    @Override
    public final void onPageLoaded(Article article, boolean delayGetAllArticles, boolean existsArticles) {
        newspaperView.toolbar.setReady(true);
        NewspaperViewNavigationPanel navigationPanel = newspaperView.navigationPanel;
        if (navigationPanel != null) {
            navigationPanel.setReady(true);
        }
        if (newspaperView.toolbarView.getVisibility() != View.VISIBLE) {
            newspaperView.showToolbar(false);
        }
        // An article from an issue other than the open document is dropped, so neither the page
        // move nor showArticle uses it.
        if (article != null && !newspaperView.document.getIssueId().equals(article.issue.getId())) {
            article = null;
        }
        if (article != null) {
            int pageNumber = article.page.number;
            if (pageNumber > 1 && !newspaperView.isSinglePageMode()) {
                // In two-page mode pages above 1 round down to even: page 7 becomes 6, page 6
                // stays 6 and page 1 stays 1.
                pageNumber -= pageNumber % 2;
            }
            // In single-page mode the page is set only when it changes; in two-page mode it is set
            // again every time.
            if (pageNumber != newspaperView.currentPage || !newspaperView.isSinglePageMode()) {
                newspaperView.currentPage = pageNumber;
                newspaperView.document.setPage(pageNumber);
            }
        }
        ArticleItem page = newspaperView.getCurrentPage();
        // A delayed article load or a missing current page both lead to finish() below.
        if (page != null && !delayGetAllArticles) {
            newspaperView.pagesView.setCurrentPage(page);
            if (existsArticles || newspaperView.openArticle) {
                if (article == null) {
                    return;
                }
                newspaperView.showArticle(article, true);
                return;
            }
            return;
        }
        newspaperView.finish();
    }

    public PageLoadListener(NewspaperView newspaperView) {
        // The qualified call supplies the outer NewspaperView instance that the inner LoadListener
        // superclass needs.
        newspaperView.super();
        this.newspaperView = newspaperView;
    }
}

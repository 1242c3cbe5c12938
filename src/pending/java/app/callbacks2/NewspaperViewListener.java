/*
 * Forwards article events from the newspaper thumbnail binder to a NewspaperView, using an article
 * and a page number fixed at construction. Label and vote changes are copied onto every matching
 * article in the issue's article list, and the top flow fragment's adapter is refreshed. The other
 * events hide the highlight, open the flow or text view, close the article, or hand selection and
 * long clicks to the view.
 */
package app.callbacks2;

import android.os.Bundle;
import android.view.View;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.flow.base.FlowFragment;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;

import app.catalog.Publication;
import app.links.Article;
import app.links.ArticleListState;
import listeners.NewspaperThumbnailBinder;
import reading.DisplayMode;
import ui.base.BaseFragment;

import java.util.Iterator;

public final class NewspaperViewListener extends NewspaperThumbnailBinder {
    public final NewspaperView view;
    public final Article article;
    /**
     * The page is used only when opening articles without a bound article.
     */
    public final int page;

    @Override
    public final void onArticleLabelChanged(String str, String str2) {
        NewspaperView newspaperView = view;
        // Without an article list on the library item, label updates are dropped.
        ArticleListState articles = newspaperView.libraryItem.articles;
        if (articles != null) {
            Iterator<Article> it = articles.getArticles(str).iterator();
            while (it.hasNext()) {
                // The adapter refresh runs inside the loop, once per matching article. An id with
                // no matches changes nothing and refreshes nothing.
                it.next().label = str2;
                RouterFragment routerFragment = newspaperView.routerFragment;
                if (routerFragment != null) {
                    BaseFragment topBaseFragment = routerFragment.getTopBaseFragment();
                    if (topBaseFragment instanceof FlowFragment) {
                        ((FlowFragment) topBaseFragment).getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onHidden() {
        // The popup is hidden and the article highlight is turned off before the layout is
        // restored.
        view.highlightPopup.hide();
        view.renderView.setHighlightCurrentArticle(false, this.article);
        NewspaperView newspaperView = view;
        // Full screen is left only when single-tap zoom is enabled.
        if (newspaperView.dataSource.singleTapZoom) {
            newspaperView.setFullScreen(false);
        }
        NewspaperView newspaperView2 = view;
        View view2 = newspaperView2.highlightOverlay;
        // The overlay is removed from the content layout and its field cleared, so a later hide
        // does not remove it again.
        if (view2 != null) {
            newspaperView2.contentLayout.removeView(view2);
            view.highlightOverlay = null;
        }
    }

    @Override
    public final void onOpenArticles() {
        NewspaperView newspaperView = view;
        // The flow arguments come from the issue's title, cid, date and service name, with true as
        // the last flag.
        Bundle arguments = newspaperView.navigator.buildIssueArguments(newspaperView.libraryItem.getTitle(), view.libraryItem.getCid(), view.libraryItem.getIssueDate(), view.libraryItem.getServiceName(), true);
        Article article = this.article;
        // A bound article is opened by its id. The page is passed only when there is no article.
        if (article != null) {
            arguments.putString("issue_article_id", article.getId());
        } else {
            arguments.putInt("issue_page", this.page);
        }
        // The view is marked as having an open article before analytics records the flow opening
        // and the navigator opens it in the router fragment.
        view.setArticleOpened(true);
        NewspaperView newspaperView2 = view;
        newspaperView2.analytics.trackFlowOpened(newspaperView2, Publication.fromIssue(newspaperView2.libraryItem));
        NewspaperView newspaperView3 = view;
        newspaperView3.navigator.openFlow(newspaperView3.routerFragment, arguments, 3);
    }

    @Override
    public final void onArticleSelected(Article article) {
        view.handleArticleSelected(article);
    }

    @Override
    public final void onArticleVotesChanged(String str, int i) {
        NewspaperView newspaperView = view;
        ArticleListState articles = newspaperView.libraryItem.articles;
        if (articles != null) {
            Iterator<Article> it = articles.getArticles(str).iterator();
            while (it.hasNext()) {
                // Each matching article takes the new vote count, and the visible flow adapter is
                // refreshed as in the label handler.
                it.next().voteCount = i;
                RouterFragment routerFragment = newspaperView.routerFragment;
                if (routerFragment != null) {
                    BaseFragment topBaseFragment = routerFragment.getTopBaseFragment();
                    if (topBaseFragment instanceof FlowFragment) {
                        ((FlowFragment) topBaseFragment).getAdapter().notifyDataSetChanged();
                    }
                }
            }
            // The current render view is redrawn after a vote change whenever an article list
            // exists, even if no article matched.
            BaseRenderView renderView = newspaperView.getCurrentRenderView();
            if (renderView != null) {
                renderView.getDisplayBox().update();
                renderView.postInvalidate();
            }
        }
    }

    @Override
    public final void onArticleLongClick(Article article) {
        view.handleArticleLongClick(article);
    }

    @Override
    public final void onOpenTextView(Article article, View anchor) {
        NewspaperView newspaperView = view;
        // The article sheet is dismissed before the article opens in text-view mode and becomes
        // the router's current article.
        newspaperView.dismissSheet(newspaperView.articleSheet);
        newspaperView.routerFragment.openArticle(article, null, DisplayMode.TextView);
        view.routerFragment.setCurrentArticle(article);
        view.setArticleOpened(true);
    }

    @Override
    public final void onClose() {
        NewspaperView newspaperView = view;
        String str = NewspaperView.TAG;
        newspaperView.closeArticle();
    }

    public NewspaperViewListener(NewspaperView newspaperView, Article article, int i) {
        this.view = newspaperView;
        this.article = article;
        this.page = i;
    }
}

package com.evsanor.pressreader.android.flow.base;

import com.evsanor.pressreader.android.core.RouterFragment;

import app.article.ArticleFragment;
import app.links.Article;

/** The router of an article flow: keeps the flow's size state and opens articles over the flow. */
public class FlowRouterFragment extends RouterFragment {
    public static int $r8$clinit;

    private final FlowViewModel flowViewModel = new FlowViewModel();

    public FlowViewModel getFlowViewModel() {
        return flowViewModel;
    }

    /** Pushes the article pager at this article, alone or with its neighbours, read right to left or not. */
    public void openArticle(Article article, boolean singleArticleMode, boolean rightToLeft) {
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArticle(article);
        fragment.setSingleArticleMode(singleArticleMode);
        fragment.setRightToLeft(rightToLeft);
        openFragment(fragment);
    }
}

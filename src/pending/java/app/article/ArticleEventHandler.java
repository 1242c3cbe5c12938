/*
 * Routes ArticleActions callbacks to an ArticleFragment. Opening an article, a section or an
 * article's details goes to the fragment's page controller along with its dialog router, and a
 * translation update refreshes the fragment's article details view, then marks the article
 * translated in the view model's provider when the update succeeded.
 */
package app.article;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import common.Resource;

import app.links.Article;

import core.BaseFragment;

import feed.CollectionsSource;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import reading.ArticleActions;

public final class ArticleEventHandler extends ArticleActions {
    public final ArticleFragment fragment;

    /**
     * The fragment and the three lambdas, which read the details view, article list and home feed
     * on demand, are handed to ArticleActions together with the collections source.
     */
    public ArticleEventHandler(ArticleFragment articleFragment, GetArticleDetailsViewLambda getArticleDetailsViewLambda, GetArticleListLambda getArticleListLambda, CollectionsSource collectionsSource, GetHomeFeedLambda getHomeFeedLambda) {
        super(articleFragment, getArticleDetailsViewLambda, getArticleListLambda, collectionsSource, getHomeFeedLambda);
        this.fragment = articleFragment;
    }

    @Override // reading.ArticleActions
    public final void openArticle(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        BaseFragment baseFragment = this.fragment;
        ArticleFragment.Companion companion = ArticleFragment.companion;
        baseFragment.getPageController().showArticle(this.fragment.getDialogRouter(), article);
    }

    @Override // reading.ArticleActions
    public final void openSection(HomeFeedSection homeFeedSection) {
        BaseFragment baseFragment = this.fragment;
        ArticleFragment.Companion companion = ArticleFragment.companion;
        baseFragment.getPageController().showSection(this.fragment.getDialogRouter(), homeFeedSection);
    }

    @Override // reading.ArticleActions
    public final void openArticleInPage(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        BaseFragment baseFragment = this.fragment;
        ArticleFragment.Companion companion = ArticleFragment.companion;
        baseFragment.getPageController().showArticleDetails(this.fragment.getDialogRouter(), article);
    }

    @Override // reading.ArticleActions
    public final void onTranslationUpdated(Resource<Boolean> resource, Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        ArticleFragment articleFragment = this.fragment;
        Objects.requireNonNull(articleFragment);
        ArticleDetailsView articleDetailsView = articleFragment.articleDetailsView;
        // The details view field can be null, since the page runnable sets it from a tag lookup
        // that may find nothing, so both calls on it are guarded and skipped when it is absent.
        if (articleDetailsView != null) {
            articleDetailsView.setTranslationBadge(resource);
        }
        ArticleDetailsView articleDetailsView2 = articleFragment.articleDetailsView;
        if (articleDetailsView2 != null) {
            articleDetailsView2.setMode(articleFragment.getMode());
        }
        // Only a Success resource marks the article translated; any other state only updates the
        // badge and mode.
        if (resource instanceof Resource.Success) {
            this.fragment.getViewModel().getProvider().markTranslated(article);
        }
    }
}

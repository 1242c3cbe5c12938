/*
 * Completes a page change in the article pager: it moves view tracking from the previous details
 * view to the one tagged for the current article, refreshes ads, records the navigation for
 * analytics, binds or hides the page preview, updates the navigation buttons and loads a
 * translation when one applies. The difference of position and delta tells whether the page moved
 * and which way, and their order picks the direction reported to analytics.
 */
package app.article;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview;

import app.core.NetworkUtils;

import app.links.Article;
import app.links.Issue;
import app.links.Person;

import databinding.ArticleFragmentBinding;

import display.ArticleDisplayOptions;

import feed.PublicationViewModel;

import format.DateFormats;

import java.text.SimpleDateFormat;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import layout.ViewType;

import reading.ArticleActions;
import reading.DisplayMode;

import app.reader.navigation.ArticleNavListener;

public final class ArticlePageRunnable implements Runnable {
    public final ArticleFragmentBinding binding;
    public final int delta;
    public final ArticleFragment fragment;
    public final int position;

    public ArticlePageRunnable(ArticleFragment articleFragment, ArticleFragmentBinding articleFragmentBinding, int i, int i2) {
        this.fragment = articleFragment;
        this.binding = articleFragmentBinding;
        this.position = i;
        this.delta = i2;
    }

    @Override
    public final void run() {
        ArticleActions articleActions;
        ArticleFragment articleFragment = this.fragment;
        ArticleFragmentBinding articleFragmentBinding = this.binding;
        int i = this.position;
        int i2 = this.delta;
        ArticleFragment.Companion companion = ArticleFragment.companion;
        Intrinsics.checkNotNullParameter(articleFragment, "this$0");
        Intrinsics.checkNotNullParameter(articleFragmentBinding, "$this_with");
        ArticleDetailsView articleDetailsView = articleFragment.articleDetailsView;
        if (articleDetailsView != null) {
            // The old view is marked hidden before the field is replaced, so its tracker sees the
            // end of its visibility.
            articleDetailsView.articleTracker.onHidden();
        }
        // findViewWithTag returns null when no child carries the current article's tag; later
        // steps that need the view are then skipped.
        articleFragment.articleDetailsView = (ArticleDetailsView) articleFragmentBinding.container.findViewWithTag(articleFragment.getViewModel().getArticle().getViewTag());
        String str2 = articleFragment.getViewModel().getArticle().getArticleId();
        // The id falls back from articleId to articleKey, then to the hash of the author's name as
        // text: an author named ab gives "3105", and no author or no name gives "0".
        if (str2 == null && (str2 = articleFragment.getViewModel().getArticle().articleKey) == null) {
            Person author = articleFragment.getViewModel().getArticle().getAuthor(true);
            String str4 = null;
            if (author != null) {
                str4 = author.name;
            }
            str2 = String.valueOf(str4 == null ? 0 : str4.hashCode());
        }
        ArticlePagerViewModel viewModel = articleFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(str2, "currentArticleId");
        viewModel.advertisementFramework.refresh();
        ArticleDetailsView articleDetailsView2 = articleFragment.articleDetailsView;
        if (articleDetailsView2 != null) {
            articleDetailsView2.articleTracker.onShown();
            Article article = articleFragment.getViewModel().getArticle();
            articleActions = articleFragment.articlePresenter;
            if (articleActions != null) {
                articleActions.onArticleShown(article);
            }
        }
        articleFragmentBinding.preview.setOnClickListener(new ArticleNavListener(articleFragment, 6));
        ArticleDetailsView articleDetailsView3 = articleFragment.articleDetailsView;
        if (articleDetailsView3 != null) {
            articleDetailsView3.setupCoordinator(articleFragmentBinding.coordinator);
        }
        // A difference of zero means the page did not move; its sign decides the preview's
        // direction flag below.
        int i3 = i - i2;
        boolean z = articleFragment.scrollPending;
        String str6 = z ? "navigate" : "swipe";
        // scrollPending marks a programmatic move and is consumed here, so the next page change is
        // reported as a swipe unless it is set again.
        if (z) {
            articleFragment.scrollPending = false;
        }
        ArticlePagerViewModel viewModel2 = articleFragment.getViewModel();
        // Equal values report right, since only a position greater than delta reports left.
        String str7 = i > i2 ? "left" : "right";
        Article article2 = articleFragment.getViewModel().getArticle();
        Objects.requireNonNull(viewModel2);
        boolean z2 = viewModel2.getProvider() instanceof PublicationViewModel;
        // The previous article is the one just before the current one in the loaded list; it is
        // null when the current article is first or not in the list, where indexOf returns -1.
        int indexOf = viewModel2.getLoadedArticles().indexOf(article2);
        viewModel2.analyticsService.trackNavigation(str6, str7, article2, indexOf > 0 ? viewModel2.getLoadedArticles().get(indexOf - 1) : null, z2);
        Issue issue = articleFragment.getViewModel().getArticle().issue;
        // z3 is true when the overlay is shifted down by a positive translationY, and it is also
        // forced true below when the preview is gone; either way bind gets false as its last
        // argument.
        boolean z3 = articleFragment.getBinding().overlay.getTranslationY() > 0.0f;
        if (issue != null) {
            ArticlePagerViewModel viewModel3 = articleFragment.getViewModel();
            DisplayMode mode = articleFragment.getMode();
            Objects.requireNonNull(viewModel3);
            Intrinsics.checkNotNullParameter(mode, "mode");
            boolean z4 = false;
            if (!NetworkUtils.isNetworkConnected()) {
                // Offline, these modes cannot show the page preview
                DisplayMode[] offlineModes = {DisplayMode.TopNews, DisplayMode.TextView};
                SimpleDateFormat dateFormat = DateFormats.dateFormat;
                for (DisplayMode offlineMode : offlineModes) {
                    if (offlineMode.equals(mode)) {
                        z4 = true;
                        break;
                    }
                }
            }
            // With z4 set, the preview receives the same animate call as an article without an
            // issue and is not bound.
            if (z4) {
                AnimatedPagePreview animatedPagePreview = articleFragment.getBinding().preview;
                Objects.requireNonNull(animatedPagePreview);
                animatedPagePreview.animate(8, 500, 1.0f, 0.0f);
            } else {
                if (articleFragment.getBinding().preview.getVisibility() == 8) {
                    z3 = true;
                }
                // bind's last argument, !z5, is true only when the page moved and z3 is false:
                // position 5 with delta 4 gives a difference of 1, so z6 is true, and with the
                // overlay unshifted and the preview not gone the last argument is true as well.
                boolean z5 = i3 == 0 || z3;
                Service service = articleFragment.getViewModel().service;
                if (service != null) {
                    boolean z6 = i3 > 0;
                    // Without a service or a publication the preview is left as it was.
                    if (articleFragment.getViewModel().getArticle().publication != null) {
                        articleFragment.getBinding().preview.bind(articleFragment.getViewModel().getArticle(), issue.getCover(service, articleFragment.getViewModel().getArticle().publication.publicationId), z6, !z5);
                    }
                }
            }
        } else {
            AnimatedPagePreview animatedPagePreview2 = articleFragment.getBinding().preview;
            Objects.requireNonNull(animatedPagePreview2);
            animatedPagePreview2.animate(8, 500, 1.0f, 0.0f);
        }
        // Navigation buttons are updated on every path, before the translation step that may
        // return early.
        articleFragment.updateNavigationButtons();
        ArticleDisplayOptions.Option translation = articleFragment.getTranslation();
        String str8 = articleFragment.articleId;
        // A stored translation option is applied only when the fragment's articleId matches the
        // current article; otherwise, in TextView mode, the settings' default options for the
        // article's layout type are loaded, if there are any.
        if (str8 != null && Intrinsics.areEqual(str8, articleFragment.getViewModel().getArticle().getArticleId()) && translation != null) {
            ArticleDetailsView articleDetailsView4 = articleFragment.articleDetailsView;
            if (articleDetailsView4 == null) {
                return;
            }
            articleDetailsView4.loadArticleTranslation(translation);
        } else if (articleFragment.getMode() == DisplayMode.TextView) {
            ArticleDisplayOptions.Option options = articleFragment.settings.getOptions(articleFragment.getViewModel().getArticle().layoutType, ViewType.ARTICLE_DETAILS);
            if (options != null) {
                ArticleDetailsView articleDetailsView5 = articleFragment.articleDetailsView;
                if (articleDetailsView5 != null) {
                    articleDetailsView5.loadArticleTranslation(options);
                }
            }
        }
    }
}

/*
 * Holds the views of the article pager's content area, each found by the caller and passed in
 * ready-made, and hands back the root frame through getRoot. Nothing here inflates or looks up
 * views.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock;

/** The views of the article pager's content area (article_content in fragment_articleview). */
public final class ArticleContentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView adClose;
    public final FrameLayout adFrame;
    public final FrameLayout adFrameLayout;
    public final ArticleToolsBlock articleToolsBlock;
    public final ImageView bNext;
    public final ImageView bPrevious;
    public final FrameLayout bannerHolderBottom;
    public final ConstraintLayout bottomToolbar;
    public final AnimatedPagePreview pagePreview;
    public final ProgressBar progress;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Only copies references: there is no lookup and no null check, so each field holds exactly
     * the view that was passed for it.
     */
    public ArticleContentBinding(FrameLayout rootView, ImageView adBackground, ImageView adClose, FrameLayout adFrame,
            FrameLayout adFrameLayout, ArticleToolsBlock articleToolsBlock, ImageView bNext, ImageView bPrevious,
            FrameLayout bannerHolderBottom, ConstraintLayout bottomToolbar, AnimatedPagePreview pagePreview,
            ProgressBar progress, Toolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adClose = adClose;
        this.adFrame = adFrame;
        this.adFrameLayout = adFrameLayout;
        this.articleToolsBlock = articleToolsBlock;
        this.bNext = bNext;
        this.bPrevious = bPrevious;
        this.bannerHolderBottom = bannerHolderBottom;
        this.bottomToolbar = bottomToolbar;
        this.pagePreview = pagePreview;
        this.progress = progress;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Returns FrameLayout rather than ViewBinding's View, so callers get the root frame without a
     * cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

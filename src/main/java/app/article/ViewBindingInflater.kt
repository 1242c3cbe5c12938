/*
 * Builds the article screen's binding by hand. It inflates fragment_articleview, attaches it only
 * on request, and resolves every required child view. A missing child throws a
 * NullPointerException naming the absent resource id. The resolved views are passed positionally
 * into ArticleContentBinding, which is wrapped in ArticleViewBinding with the LinearLayout root.
 * ArticleFragment uses this object as its bindingInflater.
 */
package app.article

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.window.layout.d_2
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock
import databinding.ArticleContentBinding
import databinding.ArticleViewBinding

/**
 * An object that is itself the function type expected by bindingInflater. It holds no state, so
 * one instance serves every fragment.
 */
object ViewBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ArticleViewBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ArticleViewBinding {
        // Inflated with the parent for layout params but not attached; the next lines add it only
        // when attachToParent is true.
        val root = inflater.inflate(R.layout.fragment_articleview, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        // Only article_content is looked up under the root. Every later lookup searches inside
        // articleContentView, so those views must sit within that subtree.
        val articleContentView = d_2.N(root, R.id.article_content)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.article_content)}")
        // A view that exists with another type fails the cast with a ClassCastException, while a
        // missing view gives null and reaches the NullPointerException branch.
        val adBackgroundView = d_2.N(articleContentView, R.id.adBackground) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.adBackground)}")
        val adCloseView = d_2.N(articleContentView, R.id.adClose) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.adClose)}")
        val adFrameView = d_2.N(articleContentView, R.id.adFrame) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.adFrame)}")
        val adFrameLayoutView = d_2.N(articleContentView, R.id.adFrameLayout) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.adFrameLayout)}")
        // Title and hashtag views are only checked for presence
        d_2.N(articleContentView, R.id.article_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.article_title)}")
        d_2.N(articleContentView, R.id.article_title_img) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.article_title_img)}")
        val articleToolsBlockView = d_2.N(articleContentView, R.id.article_tools_block) as ArticleToolsBlock?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.article_tools_block)}")
        val bNextView = d_2.N(articleContentView, R.id.b_next) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.b_next)}")
        val bPreviousView = d_2.N(articleContentView, R.id.b_previous) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.b_previous)}")
        val bannerHolderBottomView = d_2.N(articleContentView, R.id.banner_holder_bottom) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.banner_holder_bottom)}")
        val bottomToolbarView = d_2.N(articleContentView, R.id.bottom_toolbar) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.bottom_toolbar)}")
        d_2.N(articleContentView, R.id.hashtag) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.hashtag)}")
        val pagePreviewView = d_2.N(articleContentView, R.id.page_preview) as AnimatedPagePreview?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.page_preview)}")
        val progressView = d_2.N(articleContentView, R.id.progress) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.progress)}")
        // The content container must be a FrameLayout; it becomes the root of
        // ArticleContentBinding.
        val articleContentLayout = articleContentView as FrameLayout
        val toolBarView = d_2.N(articleContentView, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.toolbar)}")
        val viewPagerView = d_2.N(articleContentView, R.id.view_pager) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: ${articleContentView.resources.getResourceName(R.id.view_pager)}")
        // Arguments are positional. Swapping two of the same type, such as adFrame and
        // adFrameLayout or bNext and bPrevious, would still compile but wire the wrong views.
        val articleContent = ArticleContentBinding(
            articleContentLayout,
            adBackgroundView,
            adCloseView,
            adFrameView,
            adFrameLayoutView,
            articleToolsBlockView,
            bNextView,
            bPreviousView,
            bannerHolderBottomView,
            bottomToolbarView,
            pagePreviewView,
            progressView,
            toolBarView,
            viewPagerView
        )
        // The inflated root must be a LinearLayout, and it fills both the first and third
        // constructor arguments.
        val rootLayout = root as LinearLayout
        return ArticleViewBinding(
            rootLayout,
            articleContent,
            rootLayout
        )
    }
}

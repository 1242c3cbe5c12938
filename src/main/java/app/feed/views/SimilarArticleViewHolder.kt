/*
 * Binds a search-result card for a similar article. The card gets its own background and the title
 * is allowed up to five lines. Further sizing is left to listeners that run once the title is
 * attached and laid out. Each bind creates fresh title and description listeners with their own
 * first-pass Bounds and stores them in public fields.
 */
package app.feed.views

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.evsanor.laopinion.android.R
import app.links.ItemView as ArticleImage
import listeners.ClickListener
import display.DisplayMode
import items.ArticleCardItem
import app.links.Article
import layouts.AdapterContext
import layouts.TextViewUtils
import kotlin.jvm.internal.Ref.ObjectRef

class SimilarArticleViewHolder(itemView: View) : ArticleCardHolder(itemView) {
    @JvmField var layoutChangeListener: TitleLayoutListener? = null
    @JvmField var secondaryLayoutChangeListener: DescriptionLayoutListener? = null

    override fun recycle() {
        super.recycle()
        TextViewUtils.reset(titleView)
    }

    override fun bind(data: ArticleCardItem, listener: ClickListener, newspaper: Article, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode) {
        super.bind(data, listener, newspaper, articlePreviewLayoutManager, mode)

        cardView?.background = ResourcesCompat.getDrawable(itemView.resources, R.drawable.search_results_article_similar_background, null)

        // The ObjectRef is a mutable holder: anything sharing this ref sees the same Bounds
        // element when it is replaced.
        val titleBoundsPass1: ObjectRef<ArticleCardHolder.Bounds> = ObjectRef<ArticleCardHolder.Bounds>().apply { element = ArticleCardHolder.Bounds() }
        layoutChangeListener = TitleLayoutListener(titleBoundsPass1, this, data)

        descriptionView?.also {
            val descriptionBoundsPass1: ObjectRef<ArticleCardHolder.Bounds> = ObjectRef<ArticleCardHolder.Bounds>().apply { element = ArticleCardHolder.Bounds() }
            // Created only when a description view exists; otherwise the field keeps whatever it
            // held before.
            secondaryLayoutChangeListener = DescriptionLayoutListener(descriptionBoundsPass1, this, data)
        }
        titleView.addOnAttachStateChangeListener(PreviewAttachListener(this))
        titleView.addOnLayoutChangeListener(layoutChangeListener)

        // The five-line cap is set after the listeners are attached; unlike the four-line split
        // elsewhere, no lines are shared with the description here.
        titleView.maxLines = 5
    }

    override fun hasTitleOnly(): Boolean {
        return false
    }

    override fun hasSubtitle(): Boolean {
        return false
    }

    override fun isSimilar(): Boolean {
        return true
    }

    override fun getImageLayoutParams(size: Int, bestImage: ArticleImage): ViewGroup.LayoutParams? {
        return imageContainer?.layoutParams
    }

    companion object
}

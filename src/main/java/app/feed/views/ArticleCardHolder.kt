package app.feed.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.ClickDispatcher
import app.links.Article
import app.links.ItemView
import com.appboy.ui.inappmessage.c_2
import com.evsanor.pressreader.android.core.Service
import com.evsanor.laopinion.android.R
import display.DisplayMode
import items.ArticleCardItem
import layouts.AdapterContext
import listeners.ClickListener

/**
 * Holder of an article card in a feed: title, optional description and image, the read-later
 * button and a footer. A tap anywhere on the holder acts like a tap on the card, which opens the
 * article (the listener's onItemClick); the read-later button saves it or takes it out again (the
 * listener's onArticleClick). The image is sized once the card has been laid out.
 */
open class ArticleCardHolder(itemView: View) : BaseViewHolder<ArticleCardItem>(itemView) {
    @JvmField val cardView: View? = itemView.findViewById(R.id.article_card)
    @JvmField val textView: TextView = itemView.requireViewById(R.id.article_title)
    /** The title view under the name the Kotlin holders use. */
    @JvmField val titleView: TextView = textView
    @JvmField val descriptionView: TextView? = itemView.findViewById(R.id.article_description)
    @JvmField val footerView: View? = itemView.findViewById(R.id.article_footer)
    @JvmField val imageContainer: ViewGroup? = itemView.findViewById(R.id.article_image_container)
    @JvmField val readLaterView: TextView? = itemView.findViewById(R.id.article_read_later)

    override fun unbind() = recycle()

    open fun recycle() {
        textView.text = null
        descriptionView?.text = null
        cardView?.setOnClickListener(null)
        readLaterView?.setOnClickListener(null)
        itemView.setOnClickListener(null)
    }

    open fun bind(data: ArticleCardItem, listener: ClickListener, newspaper: Article, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode) {
        val article = data.article
        textView.text = article.getTitle(true)?.text
        descriptionView?.let {
            it.visibility = if (hasTitleOnly()) View.GONE else View.VISIBLE
            if (!hasTitleOnly()) bindDescription(it, article)
        }
        cardView?.setOnClickListener(ClickDispatcher(listener, data, 16))
        readLaterView?.let {
            it.setText(if (article.collections.isEmpty()) R.string.home_read_later else R.string.home_saved_for_later)
            it.setOnClickListener(ClickDispatcher(listener, article, 14))
        }
        itemView.setOnClickListener(c_2(this, 29))
        val image = article.getImages().firstOrNull() as ItemView?
        imageContainer?.visibility = if (image == null || hasTitleOnly()) View.GONE else View.VISIBLE
        itemView.post(LayoutRunnable(this, article, articlePreviewLayoutManager, image))
    }

    /** Without a newspaper article from the adapter, the card's own article is handed on. */
    override fun bind(service: Service, item: ArticleCardItem, listener: ClickListener, newspaper: Article?, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode) =
        bindCard(item, listener, newspaper ?: item.article, articlePreviewLayoutManager, mode)

    /**
     * The card's binding step as the Java holders name it: they override it to size their texts
     * around the base binding (bind).
     */
    open fun bindCard(data: ArticleCardItem, listener: ClickListener, newspaper: Article, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode) =
        bind(data, listener, newspaper, articlePreviewLayoutManager, mode)

    fun bindDescription(view: TextView?, article: Article) {
        view?.text = article.getDescription()?.text
    }

    /** Gives the image container the height the image needs at the card's current width. */
    open fun adjustHeight(article: Article, articlePreviewLayoutManager: AdapterContext, itemView: ItemView?) {
        val container = imageContainer ?: return
        if (itemView == null) return
        container.layoutParams = getImageLayoutParams(container.width, itemView)
    }

    /** A title-only card shows neither description nor image. */
    open fun hasTitleOnly(): Boolean = false

    open fun hasSubtitle(): Boolean = true

    open fun isSimilar(): Boolean = false

    /** The image keeps its aspect ratio at the given width. */
    open fun getImageLayoutParams(size: Int, bestImage: ItemView): ViewGroup.LayoutParams? {
        val params = imageContainer?.layoutParams ?: return null
        if (bestImage.width > 0) params.height = size * bestImage.height / bestImage.width
        return params
    }

    /**
     * The layout params the card takes for an image at the given width; by default the image
     * container's, sized as getImageLayoutParams does.
     */
    open fun createLayoutParams(width: Int, itemView: ItemView): ViewGroup.LayoutParams? = getImageLayoutParams(width, itemView)

    /** The eight values an OnLayoutChangeListener gets, compared to skip layouts that change nothing. */
    data class Bounds(
        val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0,
        val oldLeft: Int = 0, val oldTop: Int = 0, val oldRight: Int = 0, val oldBottom: Int = 0
    )

    companion object {
        /** The companion under the name the Java factories read. */
        @JvmField val companion = this
    }
}

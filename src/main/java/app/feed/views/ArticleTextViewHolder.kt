/*
 * Splits a shared four-line budget between an article card's title and description. The title is
 * wrapped off-screen at the card's width, and the lines it needs come out of the description's
 * share. The superclass binds the card first. recycle resets the title view so a reused holder
 * starts clean.
 */
package app.feed.views

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.TextView
import listeners.ClickListener
import display.DisplayMode
import items.ArticleCardItem
import app.links.Article
import layouts.AdapterContext
import layouts.TextViewUtils
import app.util2.FeatureFlags
import kotlin.math.max
import kotlin.math.min

class ArticleTextViewHolder(itemView: View) : ArticleCardHolder(itemView) {
    override fun recycle() {
        super.recycle()
        TextViewUtils.reset(titleView)
    }

    override fun bind(data: ArticleCardItem, listener: ClickListener, newspaper: Article, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode) {
        super.bind(data, listener, newspaper, articlePreviewLayoutManager, mode)

        val textArticle = data.article

        // Width left for the title text: the item width minus 32dp.
        val availableSpace = data.width - (32 * FeatureFlags.density).toInt()
        // At zero or negative width, this method changes no line limits.
        if (availableSpace > 0) {
            // This layout is never drawn: it wraps the title with the title view's own paint only
            // to count lines, and a null title counts as empty.
            val dryRunLayout = StaticLayout(
                    (if (textArticle.title(true) != null) textArticle.title(true).text else ""),
                    titleView.paint, availableSpace, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)

            // Title and description share 4 lines; the title takes what it needs first.
            val desiredTitleLines = min(4, dryRunLayout.lineCount)
            titleView.maxLines = desiredTitleLines

            descriptionView?.also { txt: TextView ->
                val availableSpaceForLabels = max(0, 4 - dryRunLayout.lineCount)
                txt.visibility = if (availableSpaceForLabels > 0) View.VISIBLE else View.GONE
                txt.maxLines = availableSpaceForLabels
                TextViewUtils.prepare(txt)
                // Only show the description if any lines are left for it
                txt.text = if (availableSpaceForLabels > 0) textArticle.description() else null
            }
        }
    }

    override fun isSimilar(): Boolean {
        return false
    }

    companion object
}

/*
 * Draws a divider drawable over the list below each attached child except the last. Each divider
 * is inset on both sides by the list's padding plus the feed horizontal margin.
 */
package feed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evsanor.laopinion.android.R

internal class ArticleDividerDecoration(context: Context)
    : RecyclerView.ItemDecoration() {
    private val divider: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.bookmarks_article_divider)

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val padding = parent.context.resources.getDimensionPixelOffset(R.dimen.feed_horizontal_margin)
        val left = parent.paddingLeft + padding
        val right = parent.width - parent.paddingRight - padding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // Stopping before the last child leaves no divider under the final attached row, and
            // with zero or one child nothing is drawn.
            if (i == childCount - 1) {
                break
            }
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. If the drawable could not be loaded, nothing is drawn.
            val top = child.bottom + params.bottomMargin
            divider?.let {
                it.setBounds(left, top, right, top + it.intrinsicHeight)
                it.draw(c)
            }
        }
    }
}

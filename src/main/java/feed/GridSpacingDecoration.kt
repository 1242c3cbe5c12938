/*
 * Sets item offsets for a feed whose articles form a grid of spanCount columns. Views tagged as
 * placeholders get no side insets. Other views may get their own padding from a left-or-right tag,
 * and in multi-column mode each item from the first article-type position onward gets edge or half
 * gaps by column, plus a bottom gap. Columns are counted from that first article, not from
 * position 0.
 */
package feed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evsanor.laopinion.android.R

import app.util2.FeatureFlags

/**
 * spanCount is read on every call, so changing it affects the next layout pass.
 */
internal class GridSpacingDecoration(var spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only left and right are set for placeholders; the bottom gap and column logic are
        // skipped.
        if (view.getTag(R.string.home_feed_show_placeholder) != null) {
            outRect.left = 0
            outRect.right = 0
        } else {
            val gridLayoutParams = view.getTag(R.string.home_feed_single_cell_is_left)
            if (gridLayoutParams != null) {
                val isLeft = gridLayoutParams as Boolean
                // The outer side gets the full 16 dp and the inner side half. For a left cell at
                // density 2 that is 32 left and 16 right, with 32 top and bottom.
                view.setPadding(
                        if (isLeft) spacing else spacing / 2,
                        spacing,
                        if (isLeft) spacing / 2 else spacing,
                        spacing
                )
            }

            val parentPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as RecyclerView.Adapter<*>
            // Position of the first item with an article view type; item count when there is none
            var firstArticlePos = adapter.itemCount
            // View types 2 and 101 to 106 count as articles, and the scan stops at the first
            // match.
            for (i in 0 until adapter.itemCount) {
                when (adapter.getItemViewType(i)) {
                    2 -> { firstArticlePos = i; break }
                    101, 102, 103, 104, 105, 106 -> { firstArticlePos = i; break }
                }
            }
            if (spanCount > 1) {
                val edgePadding = view.context.resources.getDimensionPixelOffset(R.dimen.publications_edge_padding)
                val articlesPadding = view.context.resources.getDimensionPixelOffset(R.dimen.search_result_articles_padding)
                val halfPadding = articlesPadding / 2
                // With spanCount 2 and the first article at position 3: position 3 gives index 0
                // (left edge), 4 gives index 1 (right edge), and 5 gives 0 again. With three
                // columns, index 1 gets half padding on both sides.
                val spanIndex = (parentPosition - firstArticlePos) % spanCount
                val isLeftEdge = spanIndex == 0
                val isRightEdge = spanIndex == spanCount - 1
                // Positions before the first article get nothing from this block, because the test
                // is the same as parentPosition >= firstArticlePos.
                if (parentPosition > firstArticlePos - 1) {
                    when {
                        isLeftEdge -> {
                            outRect.left = edgePadding
                            outRect.right = halfPadding
                        }
                        isRightEdge -> {
                            outRect.left = halfPadding
                            outRect.right = edgePadding
                        }
                        else -> {
                            outRect.left = halfPadding
                            outRect.right = halfPadding
                        }
                    }
                    outRect.bottom = articlesPadding
                }
            }
        }
    }

    companion object {
        /**
         * Computed once from FeatureFlags.density when the companion is initialised: 16 dp in
         * pixels, truncated to Int.
         */
        private val spacing = (16 * FeatureFlags.density).toInt()
    }
}

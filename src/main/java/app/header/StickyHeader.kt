package app.header

import android.view.View
import app.feed.views.SectionHeaderViewHolder
import items.SearchResultType.SearchType
import listeners.ClickListener

/** The section header pinned above the home feed's list (view sticky_header), laid out like a header row. */
class StickyHeader(view: View) : SectionHeaderViewHolder(view) {
    /** Shows the header of section type, its taps going to listener. */
    fun setup(type: SearchType, listener: ClickListener) = bindHeader(type, listener)

    /** Shows or hides the header's action label. */
    fun showSort(show: Boolean) {
        labelView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setHidden(hidden: Boolean) {
        itemView.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}

package app.feed.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.links.Article
import com.evsanor.pressreader.android.core.Service
import display.DisplayMode
import items.ListItem
import layouts.AdapterContext
import listeners.ClickListener

/**
 * Holder of one row of the feed and library lists: the adapter binds it to its item and unbinds it
 * when the row is recycled.
 */
abstract class BaseViewHolder<T : ListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(service: Service, item: T, listener: ClickListener, newspaper: Article?, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode)

    /** Lets go of what bind attached (images, listeners) when the row is recycled. */
    open fun unbind() {
    }
}

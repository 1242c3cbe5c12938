/*
 * Binds a hub list item to a PublicationsHomeView, passing its title, publications and any saved
 * scroll state. lastHash remembers which item was bound last, so a saved state is dropped once a
 * different item arrives.
 */
package app.home.holder

import android.os.Parcelable
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.home.view.PublicationsHomeView
import com.evsanor.pressreader.android.publications.model.toHubItemViewPublications

import app.feed.views.BaseViewHolder

import items.HubItemData
import items.ListItem

import listeners.ClickListener

import layouts.AdapterContext

import app.links.Article

import display.DisplayMode

class PublicationsHomeHolder(view: PublicationsHomeView) : BaseViewHolder<ListItem>(view) {
    var lastHash: Int = 0
    var savedState: Parcelable? = null

    override fun bind(
        service: Service,
        item: ListItem,
        listener: ClickListener,
        contextMenuExtender: Article?,
        articlePreviewLayoutManager: AdapterContext,
        mode: DisplayMode
    ) {
        // Any item that is not HubItemData throws ClassCastException here.
        val data = item as HubItemData
        val view = itemView as PublicationsHomeView
        val hubItem = data.hubItem

        with(view) {
            singleTitle = hubItem.singleTitle
            idObject = hubItem.idObject

            // The saved scroll state is only reused while the bound item stays the same
            val hash = hubItem.hashCode()
            if (lastHash != hash) {
                savedState = null
            }
            // Uses newspapers, falling back to newspaperItems only when newspapers is empty.
            val publications = hubItem.newspapers.ifEmpty { hubItem.newspaperItems }.toHubItemViewPublications()

            // A null title is passed as an empty string, and the filter mode is always All.
            setPublications(publications, hubItem.title.orEmpty(), savedState, NewspaperFilter.Mode.All)
            // Recorded after the view is set, so the next bind compares against this item.
            lastHash = hash
        }
    }

    /**
     * Does nothing, so lastHash and savedState carry over to the next bind.
     */
    override fun unbind() = Unit
}

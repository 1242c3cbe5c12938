/*
 * Abstract base adapter that renders hub items as ThumbnailView cells, plus a loading cell. The
 * items are newspapers, featured documents, featured placeholders and books. Views are created
 * through a chain of open methods (onCreateViewHolder, createItemViewHolder, createView,
 * createThumbnailView), so a subclass can replace any step. onBindViewHolder picks a thumbnail
 * request according to the item's subtype. Newspaper requests come from buildNewspaperRequest,
 * which reads the loading and showAll flags at bind time. Recycled thumbnails are unbound, and
 * diffing uses equalsByIds for identity and equals for contents.
 */
package app.hub

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.books.BooksRepository
import app.catalog.Publication as Newspaper
import gifts.GiftRepository
import app.hub.LocalStoreItem
import app.newspapers.NewspaperThumbnailBinder
import app.thumbnail.DocumentThumbnailRequest
import app.thumbnail.PlaceholderThumbnailRequest
import app.util.AppUtils
import app.widget.BaseListAdapter
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import reader.open.BookLicenseManager

/**
 * subscription is handed to every thumbnail request built here. pageSize.x and pageSize.y are
 * passed as the thumbnail width and height.
 */
abstract class PublicationAdapter(
    val baseUrl: String,
    val pageSize: Point,
    val wrapContent: Boolean,
    val subscription: io.reactivex.disposables.CompositeDisposable,
    val mode: NewspaperFilter.Mode,
    @JvmField
    val licenseManager: BookLicenseManager?,
    @JvmField
    val booksRepository: BooksRepository?
) : BaseListAdapter<HubItemView<*>, PublicationAdapter.HubItemViewHolder>(diffCallback) {

    /**
     * Both flags are read only when buildNewspaperRequest runs during a bind, so changing them
     * affects only rows bound afterwards.
     */
    var loading = false
    var showAll = false

    //<editor-fold desc="ViewHolders" defaultstate="collapsed">

    open class HubItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    //</editor-fold>

    //<editor-fold desc="Adapter methods" defaultstate="collapsed">

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HubItemViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * This is final so the type always comes from the item, which keeps it in line with the
     * viewType values that createView switches on.
     */
    final override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: HubItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HubItemView.Publication -> {
                // The casts assume createView produced a ThumbnailView for this type and that the
                // first item is a HubItem.Newspaper. A mismatch throws ClassCastException.
                with(holder.itemView as ThumbnailView) {
                    NewspaperThumbnailBinder.configure(this, item.firstItem() as HubItem.Newspaper)
                    bind(buildNewspaperRequest((item.firstItem() as HubItem.Newspaper).newspaper))
                }
            }
            is HubItemView.FeaturedContentDocument -> {
                with(holder.itemView as ThumbnailView) {
                    showTitle = true
                    showDate = true
                    showDownload = true
                    // The image server URL comes from the current gift repository value. When
                    // there is no value, an empty string is passed in its place.
                    bind(DocumentThumbnailRequest(subscription, GiftRepository.current().value?.imageServerDownloadUrl ?: "", pageSize.x, pageSize.y, item.firstItem().document.data, position))
                }
            }
            is HubItemView.FeaturedContentPlaceholder -> {
                with(holder.itemView as ThumbnailView) {
                    showTitle = true
                    showDate = true
                    // Placeholders hide the download control and use baseUrl rather than the image
                    // server URL, since they carry no document.
                    showDownload = false
                    bind(PlaceholderThumbnailRequest(subscription, baseUrl, pageSize.x, pageSize.y))
                }
            }
            is HubItemView.FeaturedContentNewspaper -> {
                with(holder.itemView as ThumbnailView) {
                    NewspaperThumbnailBinder.configure(this, item.firstItem() as HubItem.Newspaper)
                    bind(buildNewspaperRequest((item.firstItem() as HubItem.Newspaper).newspaper))
                }
            }
            is HubItemView.Book -> {
                with(holder.itemView as ThumbnailView) {
                    showTitle = true
                    showDate = false
                    showAuthor = true
                    fakeThumbnailBackground = R.drawable.books_placeholder
                    fakeThumbnailName = true
                    fakeThumbnailAuthor = true
                    thumbnailFitXy = true
                    // BookItem receives this adapter instance itself, not the view, together with
                    // the book and the thumbnail size.
                    bind(BookItem(this@PublicationAdapter, item.firstItem().book, subscription, pageSize.x, pageSize.y))
                }
            }
        }
    }

    override fun onViewRecycled(holder: HubItemViewHolder) {
        // After the base handling, thumbnail cells are unbound. The as? cast skips the loading
        // cell inflated for type 16.
        super.onViewRecycled(holder)
        (holder.itemView as? ThumbnailView)?.unbind()
    }

    open fun createThumbnailView(parent: ViewGroup): ThumbnailView {
        return ThumbnailView(parent.context, null).apply {
            // Width always wraps content. Height is MATCH_PARENT when wrapContent is true and
            // WRAP_CONTENT otherwise.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, if (wrapContent) RecyclerView.LayoutParams.MATCH_PARENT else RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    }

    //</editor-fold>

    open fun buildNewspaperRequest(newspaper: Newspaper): LocalStoreItem {
        // The request captures loading and showAll as they stand now. The seventh argument is
        // always false here.
        return LocalStoreItem(newspaper, subscription, baseUrl, pageSize.x, pageSize.y, loading, false, showAll, mode)
    }

    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): HubItemViewHolder {
        return HubItemViewHolder(createView(parent, viewType))
    }

    open fun createView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            // Types 4, 21, 22, 23 and 26 get thumbnails, and 16 gets the loading cell. Any other
            // type throws IllegalArgumentException, so a subclass whose items report a new type
            // must override createView.
            4, 21, 22, 23, 26 -> {
                createThumbnailView(parent)
            }

            16 -> {
                AppUtils.getLayoutInflater(parent).inflate(R.layout.pr_loading_cell, parent, false)
            }

            else -> throw IllegalArgumentException("PublicationAdapter.createView invalid viewType $viewType")
        }
    }

    companion object {

        val diffCallback = HubItemDiffCallback()
    }

    class HubItemDiffCallback : DiffUtil.ItemCallback<HubItemView<*>>() {

        override fun areContentsTheSame(oldItem: HubItemView<*>, newItem: HubItemView<*>): Boolean = oldItem == newItem

        override fun areItemsTheSame(oldItem: HubItemView<*>, newItem: HubItemView<*>): Boolean = oldItem.equalsByIds(newItem)
    }
}

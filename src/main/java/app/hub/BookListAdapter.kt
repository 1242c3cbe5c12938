/*
 * Shows hub items as book cells and loading cells through a DiffUtil-backed ListAdapter. Each
 * SingleBook becomes a ThumbnailView bound to a FeaturedBookItem. That item is built from the
 * book, the shared cell size and the shared disposable. Each Loader becomes an inflated loading
 * cell, and any other item type throws as soon as its view type is asked for. The adapter passes
 * itself into every FeaturedBookItem, so the fields it exposes can be reached from each item.
 * Recycled thumbnails are unbound, matching each bind made in onBindViewHolder.
 */
package app.hub

import android.graphics.Point
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.books.model.Book
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import app.books.BooksRepository
import reader.open.BookLicenseManager
import app.hub.cells.FeaturedBookItem

/**
 * cellSize.x and cellSize.y become the width and height of every FeaturedBookItem. subscription is
 * handed to each item as its disposable, so all bound cells share one CompositeDisposable.
 */
class BookListAdapter(
    private val cellSize: Point,
    private val listener: BookListener,
    private val subscription: io.reactivex.disposables.CompositeDisposable,
    private val openBookHelper: BookLicenseManager,
    private val analytics: BooksRepository
) :
    ListAdapter<HubItem, RecyclerView.ViewHolder>(diffCallback) {

    private val matchParentHeight = false

    /** The license manager and books repository, under the names the book cells read. */
    @JvmField
    val licenseManager: BookLicenseManager = openBookHelper

    /**
     * This is the same object as the analytics constructor argument, exposed under a second name.
     * Only the reference is assigned; no copy is made.
     */
    @JvmField
    val booksRepository: BooksRepository = analytics

    /** Where a book cell sends a tap on its book: the listener's onBookClicked. */
    @JvmField
    val bookClickListener: BookClickListener = BookClickListener { book -> listener.onBookClicked(book) }

    /**
     * The view types here are the ones getViewType returns: 0 for SingleBook and 1 for Loader.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val b = ThumbnailView(parent.context, null).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        WRAP_CONTENT,
                        if (matchParentHeight) MATCH_PARENT else WRAP_CONTENT
                    )
                }
                PublicationAdapter.HubItemViewHolder(b)
            }
            1 -> {
                val loader = AppUtils.getLayoutInflater(parent)
                    .inflate(R.layout.pr_loading_cell, parent, false).apply {
                        // The inflated cell's params are replaced so that it wraps its width and
                        // fills the parent's height.
                        layoutParams =
                            FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                    }
                PublicationAdapter.HubItemViewHolder(loader)
            }
            else -> {
                throw IllegalStateException("Not supported view type = $viewType.")
            }
        }
    }

    /**
     * Only ThumbnailView cells are bound, so only they are unbound; loading cells need nothing
     * here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        when (val itemView = holder.itemView) {
            is ThumbnailView -> {
                itemView.unbind()
            }
        }
    }

    /**
     * Loader positions bind nothing. For a book position, the display flags are set before bind,
     * so the item is bound with them already in place.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getViewType(getItem(position)) == 0) {
            // getViewType yields 0 only for SingleBook, and onCreateViewHolder builds a
            // ThumbnailView for type 0, so both casts here hold.
            val book = (getItem(position) as HubItem.SingleBook).book
            (holder.itemView as ThumbnailView).apply {
                showTitle = true
                showDate = false
                showAuthor = true
                this.fakeThumbnailBackground = R.drawable.books_placeholder
                this.fakeThumbnailName = true
                this.fakeThumbnailAuthor = true
                this.thumbnailFitXy = true
                bind(
                    FeaturedBookItem(
                        this@BookListAdapter,
                        isbn = book,
                        disposable = subscription,
                        width = cellSize.x,
                        height = cellSize.y
                    )
                )
            }
            // The count includes loader items. For example, with five books followed by one
            // loader, binding the last book reports position 4 of itemCount 6.
            listener.onItemBound(position, itemCount)
        }
    }

    /**
     * Delegating to getViewType makes an unsupported item fail here, before any holder is created.
     */
    override fun getItemViewType(position: Int): Int = getViewType(getItem(position))

    private fun getViewType(item: HubItem): Int {
        return when (item) {
            is HubItem.SingleBook -> 0
            is HubItem.Loader -> 1
            else -> throw IllegalStateException("$item not supported as view type for this adapter.")
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HubItem>() {
            override fun areItemsTheSame(oldItem: HubItem, newItem: HubItem): Boolean {
                // Items of different classes are never the same, so a Loader replaced by a
                // SingleBook is seen as a removal plus an insertion.
                if (oldItem::class != newItem::class) return false

                //for all cases except HubItem.SingleBook - return true if objects have same class
                if (oldItem is HubItem.SingleBook && newItem is HubItem.SingleBook) {
                    // Two SingleBooks are the same item when their books are equal.
                    return oldItem.book == newItem.book
                } else return true
            }

            // Only book.state is compared. A matched book whose state changes is rebound, while
            // any other change to the Book with the same state leaves the cell as it was. Non-book
            // items of the same class always compare equal in content.
            override fun areContentsTheSame(oldItem: HubItem, newItem: HubItem): Boolean {
                if (oldItem is HubItem.SingleBook && newItem is HubItem.SingleBook) {
                    return oldItem.book.state == newItem.book.state
                } else return true
            }
        }
    }

    /**
     * onItemBound is called after each book cell is bound. onBookClicked is reached through
     * bookClickListener.
     */
    interface BookListener {
        fun onItemBound(position: Int, itemCount: Int)
        fun onBookClicked(book: Book)
    }

    /** A tap on a book cell. */
    fun interface BookClickListener {
        fun onBookClick(book: Book)
    }
}

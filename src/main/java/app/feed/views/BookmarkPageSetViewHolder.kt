/*
 * Binds a feed row showing a set of bookmarked pages from one publication: thumbnails, masthead or
 * name, page count and the first page's date. bind looks the publication up in the catalog. When
 * it is found with masthead info, bindPageSet runs at once; otherwise the issue is loaded
 * asynchronously, and the result and error reach consumers that receive this holder on the main
 * thread. Every subscription goes into disposables. unbind clears them along with the thumbnail
 * images, so a recycled holder gets no late result for its previous item.
 */
package app.feed.views

import android.view.View
import android.widget.TextView
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView
import app.account.ClickDispatcher
import app.api.GiftApi
import app.api.ServiceFunction
import app.bookmarks.BookmarkPageSet
import gifts.GiftRepository
import app.callbacks.ActionConsumer
import catalog.CatalogRepository
import app.consumers.PageSetConsumer
import listeners.ClickListener
import app.di.AppComponent3
import io.reactivex.disposables.CompositeDisposable
import display.DisplayMode
import app.feed.items.BookmarkPageSetItem
import items.ListItem
import app.callbacks.ActionConsumer as PageSetErrorHandler
import app.links.Article
import io.reactivex.internal.operators.single.SingleFlatMap
import layouts.AdapterContext
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import images.ImageLoader
import app.util2.FeatureFlags

class BookmarkPageSetViewHolder(itemView: View) : BaseViewHolder<ListItem>(itemView) {
    private val statusView: TextView = itemView.findViewById(R.id.status)
    private val pagesAmountView: TextView = itemView.findViewById(R.id.tv_pages_amount)
    private val dateView: TextView = itemView.findViewById(R.id.tv_date)
    private val pageSetView: PageSetView = itemView.findViewById(R.id.pages_frame)
    private val menuButton: View = itemView.findViewById(R.id.image_contextMenu)
    private val disposables = CompositeDisposable()
    /**
     * Set on every bind and kept for the asynchronous path; reading it before the first bind
     * throws, as with any unset lateinit property.
     */
    lateinit var service: Service

    override fun unbind() {
        ImageLoader.clear(pageSetView.context, pageSetView.thumbnails)
        disposables.clear()
    }

    override fun bind(service: Service, item: ListItem, listener: ClickListener,
                      newspaper: Article?, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode) {
        // The cast throws for any item that is not a BookmarkPageSetItem, so only those items may
        // be routed to this holder.
        val pageSetItem = item as BookmarkPageSetItem
        this.service = service
        val bookmarksPage: BookmarkPageSet = pageSetItem.pageSet
        val storingRepository =
            AppComponent3.getInstance()
        val catalogRepository: CatalogRepository = storingRepository.catalogRepository()
        // The lookup is by the page set's cid with a null service. A publication found without
        // masthead info takes the same asynchronous path as one not found at all.
        val publication = catalogRepository.findPublication(null as Service?, bookmarksPage.cid)
        val masthead: String?
        if (publication != null && publication.mastheadInfo != null) {
            // This pixel height is appended to the masthead image URL as its height query
            // parameter.
            val masthead_height: Int = statusView.context.resources.getDimensionPixelOffset(R.dimen.feed_source_masthead_height)

            // The color image wins over the white one; with neither, a null masthead is passed on
            // to bindPageSet.
            masthead = when {
                publication.mastheadInfo!!.colorImageId != null -> {
                    // The URL is built as image-server base, image id, PNG encoding, then height;
                    // e.g. a 48px dimension yields a URL ending in ?encoding=png&height=48.
                    GiftRepository.current().value!!.imageServerDownloadUrl + publication.mastheadInfo!!.colorImageId + "?encoding=png" + String.format("&height=%s", masthead_height)
                }
                publication.mastheadInfo!!.whiteImageId != null -> {
                    GiftRepository.current().value!!.imageServerDownloadUrl + publication.mastheadInfo!!.whiteImageId + "?encoding=png" + String.format("&height=%s", masthead_height)
                }
                else -> {
                    null
                }
            }
            bindPageSet(bookmarksPage, publication.name, masthead, publication.isRightToLeft, listener, articlePreviewLayoutManager)
        } else {
            // Publication is not in the catalog yet: load it first, then bind on the main thread
            val publicationSource = GiftApi.load(service, bookmarksPage.issueId)
            val mapper = ServiceFunction(service, 2)
            // observeOn makes both the success and the error callback run on the Android main
            // thread, where views may be touched.
            val publicationTask = SingleFlatMap(publicationSource, mapper).observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver(
                    PageSetConsumer(this, bookmarksPage, listener, articlePreviewLayoutManager, 3),
                    PageSetErrorHandler(this, bookmarksPage, listener, articlePreviewLayoutManager, 4))
            publicationTask.subscribe(observer)
            // Keeping the observer here lets unbind dispose it, so a result arriving after the
            // holder was reused is dropped.
            disposables.add(observer)
        }
    }

    /**
     * Fills every view from a resolved publication. When called from bind, status carries the
     * publication's right-to-left flag.
     */
    fun bindPageSet(pageSet: BookmarkPageSet, serviceName: String?, masthead: String?, status: Boolean,
                    listener: ClickListener, articlePreviewLayoutManager: AdapterContext) {
        pageSetView.setOuterPaddingNeeded(false)
        pageSetView.bind(pageSet.pages, pageSet.bookmarks, status, false, listener, articlePreviewLayoutManager)
        MastheadHelper.show(serviceName, masthead, statusView)

        // The singular string is used for exactly one page and the plural one otherwise; both are
        // format strings filled with the page count.
        val pagesAmountResId = if (pageSet.pages.size == 1) R.string.article_flow_bookmarks_page_set_page_amount else R.string.article_flow_bookmarks_page_set_pages_amount
        pagesAmountView.text = String.format(pagesAmountView.context.getString(pagesAmountResId), pageSet.pages.size)
        pageSetView.apply {
            val padding: Int
            val background: Int
            // Several pages get a 2dp bottom and end padding plus a stacked background (at density
            // 3 that is 6px). A single page clears both, which matters because a recycled view may
            // still hold the multi-page settings.
            if (pageSet.pages.size > 1) {
                padding = (2 * FeatureFlags.density).toInt()
                pageSetView.setPadding(0, 0, padding, padding)
                background = R.drawable.bookmarks_multiple_page_set_background
            } else {
                pageSetView.setPadding(0, 0, 0, 0)
                background = android.R.color.transparent
            }
            setBackgroundResource(background)
        }
        // Needs a non-empty page list, since the date is read from the first page.
        dateView.text = pageSet.pages[0].date
        itemView.setOnClickListener(ClickDispatcher(pageSet.toPageSetModel(), listener, 15))
        menuButton.setOnClickListener(ActionConsumer(listener, pageSet, this, 3))
    }

    companion object {
        /** The companion under the name the Java factories read. */
        @JvmField val companion = this
    }
}

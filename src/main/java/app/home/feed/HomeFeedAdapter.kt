/*
 * Builds the home feed list on top of HomefeedAdapter and picks one of two layouts when it is
 * constructed. With top news on, init adds a fixed run of blocks: a top ad, an optional newspaper
 * header with a publications hub, an inline ad and an RSS source row. trimBlocks later cuts
 * everything past that run. Otherwise addHubItems adds one header, hub and ad for each cached
 * newspaper. Slot indices are computed once from the configured ad-slot counts, binding adds a
 * divider rule after the base bind, and a view-created hook passes new hub views to viewListener.
 */
package app.home.feed

import layouts.AdapterContext
import ads.AdPlacement as AdPage
import ads.AdPosition
import ads.AdSlot
import android.view.View
import app.catalog.CatalogFiltersKt.createAllFilter
import collections.ItemProvider
import com.evsanor.pressreader.android.home.view.PublicationsHomeView
import config.AppConfig
import app.di.AppComponent3
import display.DisplayMode
import feeditems.AdapterItem
import listeners.ClickListener
import hubflow.HomefeedAdapter
import items.AdItem
import items.ArticleCardItem
import items.HubItemData
import items.ListItem
import items.NewspaperItem
import items.SearchResultType
import layout.SpanLookups
import app.listitems.LoadingListItem
import app.listitems.RssSourceListItem
import nativeflow.OemHubFlowBlockViewHolderFactory
import items.PublicationsHubItem
import app.home.holder.PublicationsHomeHolder
import app.feed.views.BaseViewHolder
import app.feed.views.SectionHeaderViewHolder

class HomeFeedAdapter(
    private val compactMode: Boolean,
    provider: ItemProvider,
    adapterContext: AdapterContext?,
    flowListener: ClickListener,
    topNewsEnabled: Boolean,
    onLoaded: Runnable?
) :
    HomefeedAdapter(
        provider,
        SpanLookups.create(compactMode),
        flowListener,
        null,
        adapterContext,
        DisplayMode.TopNews,
        false,
        onLoaded,
        null,
        LoadingListItem()
    ) {
    /**
     * Shared hub state. The top-news layout shows it directly as one hub block, while addHubItems
     * reads its newspapers and its per-cid article cache to build one block per newspaper.
     */
    @JvmField val publicationsState = PublicationsHubItem()

    /**
     * Read each time the factory reports a created view, so it can be assigned after construction
     * and still receive later views.
     */
    var viewListener: ViewListener? = null

    /**
     * True only when the caller enables top news and the configured top news mode is not None. It
     * chooses the layout in init and gates trimBlocks.
     */
    @JvmField
    val hasTopNews: Boolean

    /**
     * Only read in init while it is still false, so the RSS row is always built with false, and
     * setting it later does not change existing items.
     */
    var showHeader = false

    /**
     * Number of HOME TOP slots plus one, so a single top slot gives 2.
     */
    @JvmField
    val topSlotIndex: Int
    /**
     * Always one past lastSlotIndex.
     */
    val endSlotIndex: Int
    /**
     * Index of the last fixed item. With one top slot, one inline slot and PUBLICATIONS_AND_RSS,
     * slotCount is 2, so this is 4 and endSlotIndex is 5. That matches items 0 to 4: top ad,
     * newspaper header, hub, inline ad and RSS row.
     */
    private val lastSlotIndex: Int

    init {
        val publicationsMode = AppComponent3.getInstance().getConfig().home.publicationsMode
        // A value of 1 means two extra fixed items, the newspaper header and the hub, which is why
        // the index values below add 2.
        val slotIndexFix = if (publicationsMode == AppConfig.PublicationsMode.PUBLICATIONS_AND_RSS) 1 else 0
        this.hasTopNews =
            topNewsEnabled && AppComponent3.getInstance().getConfig().home.topNewsMode != AppConfig.TopNewsMode.None
        this.topSlotIndex = AppComponent3.getInstance().adSlots.count(Pair(AdPage.HOME, AdPosition.TOP)) + 1
        val slotCount = AppComponent3.getInstance().adSlots.count(
            Pair(AdPage.HOME, AdPosition.TOP),
            Pair(AdPage.HOME, AdPosition.INLINE)
        )
        this.endSlotIndex = slotCount + 1 + if (slotIndexFix != 0) 2 else 0
        this.lastSlotIndex = slotCount + if (slotIndexFix != 0) 2 else 0

        (holderFactory as OemHubFlowBlockViewHolderFactory).viewCreatedListener =
            object : OemHubFlowBlockViewHolderFactory.ViewCreatedListener {
                override fun onViewCreated(view: View) {
                    viewListener?.onViewBound(view)
                }
            }

        if (hasTopNews) {
            // Each ad item is added only when the lookup finds an Ad, so the fixed run is one item
            // shorter for every missing slot.
            var adSlot = AppComponent3.getInstance().adSlots.find(AdPage.HOME, AdPosition.TOP) as AdSlot.Ad?
            if (adSlot != null) {
                items.add(AdapterItem(AdItem(adSlot)))
            }
            if (slotIndexFix != 0) {
                items.add(
                    AdapterItem(
                        SearchResultType(
                            SearchResultType.SearchType.NEWSPAPER
                        )
                    )
                )
                items.add(AdapterItem(HubItemData(publicationsState)))
            }

            adSlot = AppComponent3.getInstance().adSlots.find(AdPage.HOME, AdPosition.INLINE) as AdSlot.Ad?
            if (adSlot != null) {
                items.add(AdapterItem(AdItem(adSlot)))
            }
            items.add(AdapterItem(RssSourceListItem(showHeader)))
            selectedPosition = -1
            notifyDataChanged()
        } else {
            // Without top news nothing fixed is added, and the list holds only per-newspaper
            // blocks.
            addHubItems()
        }
    }

    // Drops every item after the fixed top blocks.
    override fun trimBlocks() {
        if (hasTopNews) {
            // Walks from the end down to lastSlotIndex + 1 inclusive. For example, size 8 with
            // lastSlotIndex 4 removes 7, then 6, then 5. A list no longer than the fixed run is
            // left untouched.
            var k = items.size - 1
            val startInclusive: Int = lastSlotIndex + 1
            if (startInclusive <= k) {
                do {
                    items.removeAt(k)
                } while (k-- != startInclusive)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Runs after the base bind, so the divider choice here overrides anything the base bind
        // set.
        updateBlockState(position, holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        if (holder is PublicationsHomeHolder) {
            (holder.itemView as PublicationsHomeView).recycle()
            // The recycled publications view's recycler state is kept on the holder.
            holder.savedState = (holder.itemView as PublicationsHomeView).recyclerState
        }
    }

    override fun setSpans(result: List<AdapterItem>): List<AdapterItem> {
        // In compact mode every item gets span size 1 and the same list is returned, changed in
        // place. Otherwise the base span rules apply.
        val newResult = if (compactMode) {
            for (it in result) {
                it.setSpanSize(1)
            }
            result
        } else {
            super.setSpans(result)
        }

        return newResult
    }

    fun addHubItems() {
        // A newspaper with no cache entry for its cid adds nothing, and a null title becomes an
        // empty string.
        for (newspaper in publicationsState.newspapers) {
            val cid = newspaper.newspaper.cid
            val articles = publicationsState.cache[cid]
            if (articles != null) {
                val newspaperItem = NewspaperItem(
                    SearchResultType.SearchType.NEWSPAPER,
                    newspaper.newspaper.title ?: "",
                    cid,
                    newspaper.newspaper.issueDate
                )
                items.add(AdapterItem(newspaperItem))
                val publicationsItem = PublicationsHubItem(
                    publicationsState.source,
                    createAllFilter(),
                    emptyList(),
                    articles
                )
                items.add(AdapterItem(HubItemData(publicationsItem)))
                // The inline slot is looked up again for each newspaper, so each block may end
                // with its own ad item.
                val adSlot = AppComponent3.getInstance().adSlots.find(AdPage.HOME, AdPosition.INLINE) as AdSlot.Ad?
                if (adSlot != null) {
                    items.add(AdapterItem(AdItem(adSlot)))
                }
            }
        }
    }

    fun updateBlockState(
        position: Int,
        viewHolder: BaseViewHolder<*>
    ) {
        val item = items[position].item
        // Only RSS headers in non-compact mode get divider handling, and any other item leaves the
        // holder's divider as it was.
        val isDbHeader: Boolean =
            !compactMode && item is SearchResultType && item.type == SearchResultType.SearchType.RSS
        if (viewHolder is SectionHeaderViewHolder) {
            if (isDbHeader) {
                var nextItem: ListItem? = null
                // At the last position nextItem stays null, so the divider is set to not visible.
                if (position + 1 < items.size) {
                    nextItem = items[position + 1].item
                }
                // The divider is made visible only when the next item is an article card without a
                // cover image.
                val hideDivider = nextItem is ArticleCardItem
                        && nextItem.article.coverImage == null
                viewHolder.setBottomDividerVisible(hideDivider)
            }
        }
    }

    /**
     * Declared as a fun interface so a lambda can be assigned to viewListener.
     */
    fun interface ViewListener {
        fun onViewBound(view: View?)
    }

    /** Binds the holder to the item at position again, as onBindViewHolder does. */
    fun bindHolder(position: Int, holder: BaseViewHolder<*>) {
        onBindViewHolder(holder, position)
    }

    /** The adapter pages its own list; refreshing it loads the rows again (ObserverDispatcher kind 1). */
    val listController: HomefeedAdapter
        get() = this
}

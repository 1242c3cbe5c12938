/*
 * Builds a library screen as one grid list: a downloaded-issues header, optional ad rows, a
 * library row, a bookmarks header, and then bookmarked article cards taken from an article list
 * provider. onAttach fetches the view model and ad builder and starts syncing. onCreateView
 * inflates the layout, calls setupRecycler, attaches fixed top and bottom banners and listens for
 * library update events. setupRecycler creates or reuses SectionsAdapter and rewires
 * subscriptions, the scroll listener and the grid, and onViewCreated or onServiceChanged rerun it
 * with reset when the service or reloadPending demands. refreshArticle turns an article's provider
 * index into an adapter position through sectionOffset.
 */
package app.fragments

import hubflow.HomefeedAdapter as BaseSectionAdapter
import ads.AdSlot as AdConfig
import ads.AdPosition
import ads.AdPlacement as AdSlot
import ads.AdvertisementViewBuilder
import article.ArticleSection
import items.ItemAction
import app.links.Article
import base.BaseFragment as BaseFragmentHost
import bus.RxBus
import callbacks.ArticleListener as ArticleActions
import callbacks.ArticleListener
import app.account.DispatchConsumer
import app.dispatch.EventConsumer
import app.bundles.ResultConsumer
import app.di.AppComponent3
import layouts.AdapterContext
import app.di.AppComponent3 as AppComponent
import dimens.DimensUtil
import dispatch.CallbackDispatcher
import app.dispatch.DismissRunnable
import display.DisplayMode
import events.LibraryUpdateEvent
import feed.ItemsConsumer
import helpers.FragmentUtils
import feeditems.AdapterItem as ListItemHolder
import issues.IssuesConsumer
import app.library.MyLibraryViewModel
import app.listitems.HeaderListItem
import app.listitems.SourceListItem
import items.AdItem as AdListItem
import items.ArticleCardItem
import items.SearchResultType
import items.SearchResultType.SearchType
import navigation.ScreenTracker
import provider.ArticleListProvider
import provider.ArticleProvider
import provider.ArticleProviderHolder
import reader.open.NewspaperOpenHelper
import reader.open.IssueOpenController as ReaderActivity
import spans.SpanHelper
import app.util.AppUtils
import app.feed.views.BaseViewHolder
import app.feed.views.SectionHeaderViewHolder
import webview.WebPageType

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.oem.fragment.kym.KyMWebViewerLayout
import com.evsanor.pressreader.android.oem.publications.view.ToolbarActionsView
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.view.WebViewerLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.Date

class MyLibraryFragment : BaseFragmentHost(), ArticleActions {

    /**
     * Null until the first setupRecycler; it outlives view recreation and is replaced only when
     * setupRecycler runs with reset or finds it null.
     */
    @JvmField var adapter: SectionsAdapter? = null

    lateinit var viewModel: MyLibraryViewModel
    lateinit var advertisementViewBuilder: AdvertisementViewBuilder
    /**
     * Taken when the fragment is constructed, then compared in onViewCreated to spot a service
     * switch that happened while the view was gone.
     */
    private var lastServiceId: Long? = app.session.ServiceProvider.getCurrentService()?.id
    /**
     * Cleared at the start of every setupRecycler and in onDestroyView, so rerunning setup never
     * stacks duplicate subscriptions on the same subjects.
     */
    private val viewSubscriptions = CompositeDisposable()
    /**
     * Holds the library update bus subscription added in onCreateView; it is cleared only in
     * onDestroyView.
     */
    private val destroySubscriptions = CompositeDisposable()
    /**
     * Kept so the previous listener can be removed before a new one is added, leaving one listener
     * on the list.
     */
    private var toolbarScrollListener: ToolbarScrollListener? = null
    /**
     * Set when the downloaded header action navigates away, so the next onViewCreated rebuilds the
     * list even if the service id is unchanged.
     */
    var reloadPending = false
    /**
     * Assigned in onCreateView before setupRecycler, because the adapter and span lookup read it
     * when they are created.
     */
    private var isTablet = false
    /**
     * Re-read from the holder whenever setupRecycler runs with reset, so a rebuilt adapter gets
     * the holder's current provider.
     */
    private var articleProvider: ArticleListProvider = ArticleProviderHolder.instance.get() as ArticleListProvider

    override fun onRefreshRequested() {
    }

    override fun onSyncComplete() {
    }

    /**
     * onCreateView has already set the list up without reset, so this rebuilds only on a service
     * change or a pending reload. Example: lastServiceId 5 and current 7 rebuild and then store 7,
     * while null and null count as equal and skip the rebuild.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentServiceId = app.session.ServiceProvider.getCurrentService()?.id
        if (lastServiceId != currentServiceId || reloadPending) {
            reloadPending = false
            setupRecycler(true, view.findViewById(R.id.recycler_view), view.findViewById(R.id.toolbar),
                view.findViewById(R.id.toolbar_actions), view.findViewById(R.id.sticky_container), view.findViewById(R.id.banner_holder))
        }
        // Recorded after the comparison in both branches, so the next view creation compares
        // against the service this view was built for.
        lastServiceId = currentServiceId
        adapter?.decoration = AdapterContext(view.context, 0, 0)

        // The safe call skips loading the page when the layout has no view with this id.
        val webViewerLayout: WebViewerLayout? = view.findViewById<KyMWebViewerLayout>(R.id.my_library_webView)
        webViewerLayout?.loadPageContent(WebPageType.LIBRARY)
    }

    /**
     * With reset, the provider is re-read and a new adapter is forced. Without it, an existing
     * adapter is reused. The adapter has to exist before the subscriptions and the span lookup
     * below, which both take it.
     */
    fun setupRecycler(reset: Boolean, recycler: RecyclerView, toolbar: Toolbar, toolbarActionsView: ToolbarActionsView, stickyContainer: View, bannerHolder: View) {
        if (reset) {
            articleProvider = ArticleProviderHolder.instance.get() as ArticleListProvider
        }
        val vm = this.viewModel
        toolbarActionsView.bind(vm)
        if (this.adapter == null || reset) {
            this.adapter = SectionsAdapter(this.isTablet, articleProvider, recycler.context, this, viewModel)
        }
        // Subscriptions tied to the old adapter or views are dropped before new ones are added.
        this.viewSubscriptions.clear()
        viewSubscriptions.add(vm.selectionEnabledSubject.subscribe(DispatchConsumer(toolbarActionsView, bannerHolder, 7)))
        this.adapter?.let { sectionsAdapter ->
            viewSubscriptions.add(sectionsAdapter.updates.subscribe(ItemsConsumer(recycler, sectionsAdapter, this, 1)))
            // Issue and count updates are delivered on the main thread before their consumers
            // receive the list and adapter.
            viewSubscriptions.add(viewModel.issuesSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(IssuesConsumer(recycler, sectionsAdapter, this, 3)))
            viewSubscriptions.add(viewModel.countSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(ResultConsumer(recycler, sectionsAdapter, this, 3)))
        }

        val typedValue = TypedValue()
        // With resolveRefs true, typedValue.data holds the integer column count. It is used both
        // as the grid's span count and in the span lookup.
        recycler.resources.getValue(R.integer.rss_column_count, typedValue, true)

        app.util2.FeatureFlags.clearDecorations(recycler)

        // A fresh listener also starts its scroll offset at zero for the rebuilt list.
        toolbarScrollListener?.let { recycler.removeOnScrollListener(it) }
        toolbarScrollListener = ToolbarScrollListener(toolbar, stickyContainer, bannerHolder).also { recycler.addOnScrollListener(it) }
        val gridLayoutManager = GridLayoutManager(recycler.context, typedValue.data)
        this.adapter?.let {
            gridLayoutManager.spanSizeLookup = FragmentUtils.create(this.isTablet, it, typedValue.data)
        }
        recycler.layoutManager = gridLayoutManager
        recycler.adapter = this.adapter
    }

    /**
     * Adds fixed header rows ahead of the rows the base adapter builds from the provider.
     * positions below sectionOffset are these headers, and the first article row sits at
     * sectionOffset.
     */
    class SectionsAdapter(private val isTablet: Boolean, val articleProvider: ArticleProvider, context: Context, listener: ArticleListener, private val libraryViewModel: MyLibraryViewModel)
        : BaseSectionAdapter(articleProvider, SpanHelper.spanCount(isTablet), listener, null, AdapterContext(context, 0, 0), DisplayMode.Bookmarks, false, null, null, HeaderListItem()) {

        val sectionOffset: Int
        val bookmarksPosition: Int

        init {
            // Example: if both downloaded ads exist and the count is 2, the rows are header 0, top
            // ad 1, library 2, inline ad 3 and bookmarks 4, so bookmarksPosition is 4 and
            // sectionOffset is 5. With no ads they are 2 and 3. The positions match only when this
            // count agrees with the find calls below.
            val sectionCount = AppComponent3.getInstance().adSlots.count(
                Pair(AdSlot.DOWNLOADED, AdPosition.TOP),
                Pair(AdSlot.DOWNLOADED, AdPosition.INLINE)
            )
            // Rows before the bookmarks: downloaded header, optional top ad, library row, optional inline ad, bookmarks header
            this.sectionOffset = sectionCount + 3
            this.bookmarksPosition = sectionCount + 2
            this.items.add(ListItemHolder(SearchResultType(SearchType.DOWNLOADED)))
            (AppComponent3.getInstance().adSlots.find(AdSlot.DOWNLOADED, AdPosition.TOP) as AdConfig.Banner?)?.let { this.items.add(ListItemHolder(AdListItem(it))) }
            this.items.add(ListItemHolder(SourceListItem(libraryViewModel)))
            (AppComponent3.getInstance().adSlots.find(AdSlot.DOWNLOADED, AdPosition.INLINE) as AdConfig.Inline?)?.let { this.items.add(ListItemHolder(AdListItem(it))) }
            this.items.add(ListItemHolder(SearchResultType(SearchType.BOOKMARKS)))
            selectedPosition = -1
            refresh()
        }

        /**
         * Returns false unconditionally, whatever the base adapter would otherwise do.
         */
        override fun isPagingEnabled(): Boolean {
            return false
        }

        /**
         * The base binding runs first. Position 0 then gets the downloaded label state, and only
         * bookmarksPosition gets the divider logic, while every other position returns after the
         * base bind.
         */
        override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
            super.onBindViewHolder(holder, position)
            if (position == 0) {
                bindDownloadedHolder(holder)
            }
            if (position != bookmarksPosition) {
                return
            }
            bindBookmarkHolder(holder)
        }

        /**
         * On tablets every row takes exactly one span. On phones the base adapter decides.
         */
        override fun setSpans(result: MutableList<ListItemHolder>): MutableList<ListItemHolder> {
            if (isTablet) {
                for (listItemHolder in result) {
                    listItemHolder.span = 1
                }
                return result
            }
            return super.setSpans(result)
        }

        /**
         * Phone only. It reads the row at bookmarksPosition rather than the holder's own item, and
         * shows the bottom divider only when the next row is an article card. An empty bookmark
         * list or a different next row hides it.
         */
        fun bindBookmarkHolder(holder: BaseViewHolder<*>) {
            val item = items[bookmarksPosition].item
            if (!isTablet && holder is SectionHeaderViewHolder && item is SearchResultType && item.type == SearchType.BOOKMARKS) {
                var showDivider = false
                val nextItemPosition = bookmarksPosition + 1
                val nextItem = if(nextItemPosition < items.size) items[nextItemPosition].item else null
                if (nextItem != null && nextItem is ArticleCardItem) {
                    showDivider = true
                }
                holder.setBottomDividerVisible(showDivider)
            }
        }

        /**
         * The label is shown and enabled only when the issue list is longer than the reported row
         * count. Example: 7 issues with a count of 6 shows it, 6 with 6 hides it, and either value
         * missing hides it.
         */
        fun bindDownloadedHolder(holder: BaseViewHolder<*>) {
            val item = items[0].item
            if (holder is SectionHeaderViewHolder && item is SearchResultType && item.type == SearchType.DOWNLOADED) {

                val listIssues = libraryViewModel.issuesSubject.value
                val rowCount = libraryViewModel.countSubject.value
                val isEnabled = if (listIssues != null && rowCount != null) {
                    listIssues.size > rowCount
                } else {
                    false
                }
                holder.labelView.visibility = if (isEnabled) View.VISIBLE else View.GONE
                holder.labelView.isEnabled = isEnabled
            }
        }
    }

    /**
     * Hides the toolbar as the list scrolls down and brings it back on upward scrolls. Once the
     * bookmarks header scrolls past, it shows the sticky container and grows the spacer to toolbar
     * height.
     */
    class ToolbarScrollListener(private val toolbar: Toolbar,
                                private val stickyContainer: View,
                                private val spacerView: View) : RecyclerView.OnScrollListener() {

        /**
         * 16 multiplied by the display density factor, so a density of 2.0 gives a 32 pixel
         * threshold.
         */
        private val scrollThreshold: Int = (16 * app.util2.FeatureFlags.density).toInt()
        /**
         * The running total of vertical scroll since this listener was attached. It decides only
         * the toolbar background below.
         */
        private var scrollOffset = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy

            val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // Falls back to 2, which is the bookmarks position when no ad rows are present.
            val headerPosition = (recyclerView.adapter as? SectionsAdapter)?.bookmarksPosition ?: 2
            val headerView = layoutManager.findViewByPosition(headerPosition)
            // The bookmarks header row is treated as the header. Once it has scrolled off, or its top reaches the
            // list's top edge, the sticky copy takes over.
            val isScrolledPastHeader = firstVisibleItemPosition >= headerPosition && (headerView == null || headerView.top <= 0)

            stickyContainer.visibility = if (isScrolledPastHeader) View.VISIBLE else View.INVISIBLE

            if (isScrolledPastHeader) {
                // While the sticky copy shows, the spacer takes the toolbar height from resources.
                // Otherwise it collapses to zero.
                DimensUtil.setHeight(spacerView, spacerView.context.resources.getDimensionPixelOffset(R.dimen.toolbar_height))
            } else {
                DimensUtil.setHeight(spacerView, 0)
            }

            // The toolbar moves only while the real header is on screen.
            if (!isScrolledPastHeader) {
                val toolbarHeight = toolbar.height.toFloat()
                // Scrolling down shifts the toolbar up by dy with no lower bound here. Example:
                // with a 100 pixel toolbar at -130, an upward dy of -20 first clamps it to -100
                // and then sets min(-80, 0), which is -80, so it never passes 0.
                if (dy >  0) {
                    toolbar.translationY -= dy
                } else {
                    if (Math.abs(toolbar.translationY) > toolbarHeight) {
                        toolbar.translationY = -toolbarHeight
                    }

                    if (toolbar.translationY < 0.0f) {
                        toolbar.translationY = Math.min(toolbar.translationY - dy, 0.0f)
                    }

                    // Updated only on upward or zero scrolls. Totals under the threshold use the
                    // fragment background, and larger ones use the scrolled toolbar colour.
                    toolbar.setBackgroundResource(if (scrollOffset < scrollThreshold) R.color.fragment_bg else R.color.toolbar_bg_scrolled)
                }
            }
        }
    }

    /**
     * The app bar and toolbar start hidden, with no list padding and no scrolling behavior. When
     * the library web view is enabled in config, the app bar returns showing the web view, the
     * collapsing toolbar stays hidden, and the scrolling behavior is restored so the list scrolls
     * with the app bar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(R.layout.fragment_oem_mylibrary, container, false)
        val recyclerView = fragmentView.findViewById<RecyclerView>(R.id.recycler_view)

        val appBarLayout = fragmentView.findViewById<AppBarLayout>(R.id.appbar)
        appBarLayout.visibility = View.GONE

        val toolbar = fragmentView.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.GONE

        recyclerView.setPadding(0, 0, 0, 0)

        var params = recyclerView.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = null

        val config = AppComponent3.getInstance().getConfig()

        if (config.libraryWebView.enabled) {
            appBarLayout.visibility = View.VISIBLE
            fragmentView.findViewById<View>(R.id.my_library_webView).visibility = View.VISIBLE
            fragmentView.findViewById<View>(R.id.collapsing_toolbar_layout).visibility = View.GONE

            params = recyclerView.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = AppBarLayout.ScrollingViewBehavior()
        }

        // The sticky header is bound once as a bookmarks header with this fragment as listener,
        // and its divider starts off.
        val headerHolder = SectionHeaderViewHolder(fragmentView.findViewById(R.id.sticky_header))
        headerHolder.bindHeader(SearchType.BOOKMARKS, this)
        headerHolder.setBottomDividerVisible(false)
        // This has to come before setupRecycler, which hands isTablet to the adapter.
        isTablet = app.util2.FeatureFlags.isTablet()
        val bannerHolder = fragmentView.findViewById<FrameLayout>(R.id.banner_holder)
        setupRecycler(false, recyclerView, toolbar, fragmentView.findViewById(R.id.toolbar_actions), fragmentView.findViewById(R.id.sticky_container),
            bannerHolder)

        (AppComponent3.getInstance().adSlots.find(AdSlot.DOWNLOADED, AdPosition.TOPFIXED) as AdConfig.Banner?)?.let { top ->
            bannerHolder.addView(advertisementViewBuilder.build(requireActivity(), top, { _, height -> setupTopAdBanner(recyclerView, bannerHolder, height) }))
        }

        (AppComponent3.getInstance().adSlots.find(AdSlot.DOWNLOADED, AdPosition.BOTTOM) as AdConfig.Banner?)?.let { bottom ->
            val frameLayout = fragmentView.findViewById<FrameLayout>(R.id.banner_holder_bottom)
            // The bottom banner reports its height through a callback that becomes bottom list
            // padding, and the fixed top banner resizes the banner holder the same way.
            frameLayout.addView(advertisementViewBuilder.build(requireActivity(), bottom, { _, height -> setupBottomAdBanner(recyclerView, height) }))
        }

        // Bus events are delivered on the main thread, and the subscription lives until
        // onDestroyView.
        destroySubscriptions.add(RxBus.instance.listen(LibraryUpdateEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(EventConsumer(this, 25)))
        return fragmentView
    }

    /**
     * The reported height is scaled by density into bottom padding. Example: 50 at density 3.0
     * gives 150 pixels, leaving the other paddings untouched.
     */
    private fun setupBottomAdBanner(recyclerView: RecyclerView, height: Int) {
        recyclerView.setPadding(recyclerView.getPaddingStart(), recyclerView.getPaddingTop(), recyclerView.getPaddingEnd(), (height * app.util2.FeatureFlags.density).toInt())
    }

    private fun setupTopAdBanner(listView: RecyclerView, frameLayout: FrameLayout, height: Int) {
        // The top banner callback sizes the holder from the reported height.
        DimensUtil.setHeight(frameLayout, (height * app.util2.FeatureFlags.density).toInt())
    }

    /**
     * Only the downloaded header acts. It sets reloadPending even if no router is found, then
     * navigates to the screen built from FragmentUtils.bookmarks(), so the list is rebuilt when
     * this view is recreated.
     */
    override fun onSectionAction(type: SearchType, view: View, key: String?, date: Date?) {
        if (type == SearchType.DOWNLOADED) {
            reloadPending = true
            val navigation = AppComponent3.getInstance().navigation()
            val routerFragment = getRouterFragment()

            val params = navigation.fragmentFactory.create(FragmentUtils.bookmarks())
            routerFragment?.navigateTo(params, navigation.get(params))
        }
    }

    override fun onSectionBound(type: SearchType?, view: View) {
    }

    /**
     * Both subscription sets are cleared here, and setupRecycler sets the view ones up again on
     * the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        NewspaperOpenHelper.disposeAll()
        destroySubscriptions.clear()
        viewSubscriptions.clear()
    }

    override fun onArticleAction(article: Article?, action: ItemAction?) {

    }

    /**
     * If there is an active, available service, the read-later request runs. Its callback drops
     * the article from the provider when it belongs to no collection and then refreshes its row,
     * and the results arrive on the main thread. Without a service, sign-in opens instead.
     */
    override fun onArticleClick(article: Article, view: View?) {
        val cloudService = AppComponent3.getInstance().getServiceManager().activeService()

        if (cloudService != null && AppUtils.isServiceAvailable(cloudService)) {
            AppUtils.addToReadLater(cloudService, article) {
                if (article.collections.isEmpty()) {
                    articleProvider.removeArticle(article)
                }
                refreshArticle(article)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DismissRunnable(this, article, 2), CallbackDispatcher(this, article, 10))
                return
        }
        AppComponent3.getInstance().navigation().openSignIn(dialogRouter, false, false, null)
    }

    override fun onArticleMenu(article: Article) {

    }

    override fun onArticleDismissed(article: Article?) {
    }

    override fun openArticle(article: Article) {
        pageController.openArticleDetails(getActivityAsMain()?.getMainRouter(), article)
    }

    override fun onArticleShare(article: Article?, articleUrl: String?) {
    }

    override fun onContextMenu(section: ArticleSection?, anchor: View) {
    }

    /**
     * The provider is passed along with the chosen article, so the page controller receives the
     * whole bookmark list.
     */
    override fun showArticle(article: Article) {
        pageController.showArticles(dialogRouter,
                articleProvider = articleProvider, currentArticle = article)
    }

    override fun onSectionSelected(section: HomeFeedSection) {
    }

    override fun dismissCurrentPage() {
        pageController.dismissPage(dialogRouter)
    }

    /**
     * viewModel and advertisementViewBuilder are lateinit and are assigned only here.
     * setupRecycler and the banner code in onCreateView read them, so they must be set before the
     * view is created.
     */
    override fun onAttach(context: android.content.Context) {
        val component = AppComponent3.getInstance()
        if (component != null) {
            val appComponent = component as AppComponent
            viewModel = appComponent.myLibraryViewModel()
            advertisementViewBuilder = appComponent.advertisementViewBuilder()
        }

        val config = AppComponent3.getInstance().getConfig()

        activity?.let {
            // Sync starts only with a non-null activity. If sync or collections are enabled, it
            // starts with the default collection and refreshes, and otherwise it starts plainly.
            if (config.libraryFeatures.syncEnabled || config.libraryFeatures.collectionsEnabled) {
                AppComponent3.getInstance().syncManager.startWithCollection(it, Collection.defaultCollection())
                AppComponent3.getInstance().syncManager.refresh()
            } else {
                AppComponent3.getInstance().syncManager.start(it)
            }
        }

        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not just the first one.
        AppComponent3.getInstance().screenTracker.trackScreen(this, ScreenTracker.NavTarget.MY_LIBRARY)
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * Jumps straight to the top when more than five list heights down, and otherwise scrolls
     * smoothly. Example: a 1000 pixel list at offset 6000 jumps, while at 4000 it animates.
     */
    override fun onNavigateUp() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            if (recyclerView.computeVerticalScrollOffset() > recyclerView.height * 5) {
                recyclerView.scrollToPosition(0)
            } else {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * The read-later change of article failed (CallbackDispatcher kind 10): a bookmark taken out of
     * the list comes back, and its row shows its state again.
     */
    fun revertArticle(article: Article) {
        // Re-adds the article at the end of the provider's list only when it still has collections
        // and no entry with its id is present, then redraws its row.
        val articles = articleProvider.articles()
        if (article.collections.isNotEmpty() && articles.none { it.id == article.id }) {
            articleProvider.setArticles(articles + article)
        }
        refreshArticle(article)
    }

    /**
     * Finds the article's index in the provider by id and adds sectionOffset. Example: with
     * sectionOffset 3, the bookmark at index 2 maps to position 5. A null article marks every row
     * from sectionOffset onward as changed.
     */
    fun refreshArticle(article: Article?) {
        val adapter = this.adapter ?: return
        if (article != null) {
            var bookmarkIndex = -1
            val articles = adapter.articleProvider.articles()
            for (i in articles.indices) {
                if (article.id == articles[i].id) {
                    bookmarkIndex = i
                    break
                }
            }
            val index = adapter.sectionOffset + bookmarkIndex
            if (1 <= index && index < adapter.itemCount) {
                val listView = view?.findViewById<RecyclerView>(R.id.recycler_view)
                // A holder that is on screen is rebound in place. Otherwise the adapter is told
                // the item changed so it binds again when shown.
                val holder = listView?.findViewHolderForAdapterPosition(index)
                if (holder is BaseViewHolder<*>) {
                    adapter.onBindViewHolder(holder, index)
                    return
                }
                adapter.notifyItemChanged(index)
            }
        } else if (adapter.itemCount > adapter.sectionOffset) {
            adapter.notifyItemRangeChanged(adapter.sectionOffset, adapter.itemCount - adapter.sectionOffset)
        }
    }

    override fun openNewspaper(newspaperInfo: NewspaperInfo) {
        // Opens through the library and shows progress, with no extra callback.
        NewspaperOpenHelper.openNewspaper(getActivityAsBase(), ReaderActivity.OpenOptions(newspaperInfo).apply {
            openInLibrary = true
            showProgress = true
        }, null)
    }

    /** The current service changed while the screen is shown: the list is rebuilt for it. */
    fun onServiceChanged(service: com.evsanor.pressreader.android.core.Service?) {
        // Without a view it returns before recording the new id, so the next onViewCreated still
        // sees a changed service and rebuilds.
        val view = view ?: return
        lastServiceId = service?.id
        setupRecycler(true, view.findViewById(R.id.recycler_view), view.findViewById(R.id.toolbar),
            view.findViewById(R.id.toolbar_actions), view.findViewById(R.id.sticky_container), view.findViewById(R.id.banner_holder))
    }

    companion object {
        /** The row of the downloaded issues' header. */
        const val defaultIndex = 0

        /** The class-init marker the Java switchboards read (kind 7 of app.account.DispatchConsumer). */
        const val columns = 0
    }
}

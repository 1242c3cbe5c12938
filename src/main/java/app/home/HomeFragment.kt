/*
 * Shows the home feed in a RecyclerView grid whose empty, connection-error, content and count
 * states come from view model LiveData observed in setupContent. onAttach takes its dependencies
 * from AppComponent3 and adds network, adapter-update and reader-event subscriptions to
 * disposables, which onDestroy clears. onViewCreated builds the adapter once, then the grid,
 * sticky header, toolbar, search icon and ad banners. Feed clicks arrive through the
 * ArticleListener callbacks and go to pageController, which opens titles, issues, articles,
 * dialogs and search. isNoFeed() switches to a back-arrow, fixed-title mode and also decides which
 * collection repository the feed reads.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.oem.fragment.kym.KyMWebViewerLayout
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import app.collections.AppContainer
import app.collections.CollectionRepository
import app.collections.CollectionRepositoryImpl
import app.links.Article
import app.di.AppComponent3
import app.core.NetworkUtils
import app.feed.views.BaseViewHolder
import app.feed.model.ArticleAction
import app.feed.model.SectionItem
import app.home.feed.HomeFeedAdapter
import app.core.Resource
import app.publications.hub2.ViewState
import app.dispatch.ObserverDispatcher
import app.dispatch6.MultiObserver
import app.dispatch6.ScreenObserver
import items.PublicationsHubItem
import app.publications.hub2.ConnectionErrorMapper
import app.publications.hub2.EmptyStateMapper
import app.util.createSpanSizeLookup
import app.util.setResultListener
import app.display.DisplayUtils
import app.util2.FeatureFlags
import app.navigation.NavigationController.Section as NavigationTarget
import app.service.invalidate
import app.service.isActive
import app.popup.SortMenu
import config.AppConfig
import items.SearchResultType.SearchType
import app.listeners.ArticleListener
import app.reader.events.ReaderEvent
import reader.open.IssueOpenController
import reader.open.NewspaperOpenHelper
import bus.RxBus
import ads.AdPosition
import ads.AdSlot
import ads.AdPlacement as AdSlotPage
import layouts.AdapterContext
import app.adapter.ListAdapterContext
import app.header.StickyHeader
import app.scroll.StickyHeaderListener
import webview.WebPageType as WebPage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.util.Date

class HomeFragment : HomeFragmentBase(), ArticleListener {

    /**
     * Chosen once, when the fragment object is built. In no-feed mode it is bound to whatever
     * service is current at that moment; a later change of service or of isNoFeed() does not
     * replace it.
     */
    val collectionRepository: CollectionRepository =
        if (isNoFeed()) CollectionRepositoryImpl(app.session.ServiceProvider.getCurrentService()) else AppContainer.instance.create()

    /**
     * Kept across view recreation: onViewCreated builds an adapter only while this is null, so the
     * feed rows survive a new view.
     */
    @JvmField
    var adapter: HomeFeedAdapter? = null
    /**
     * Set in onViewCreated and cleared in onDestroy, so every use goes through a null-safe call.
     */
    var recyclerView: RecyclerView? = null
    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * The menu reports the chosen order back through viewModel.sortBy. The current pickerTarget is
     * marked only when one exists, and the trailing Unit makes the with block return Unit instead
     * of the last call's value.
     */
    fun showSortMenu(view: View) = with(SortMenu(view.context,
        routerFragment, viewModel::sortBy)) {
        showAsDropDown(view)
        viewModel.pickerTarget?.let { applySelection(it) }
        Unit
    }

    /**
     * In RSS-feed mode the channels dialog opens, seeded with the current channel ids. Otherwise
     * the collections dialog opens with an empty bundle. Each result listener is registered before
     * its dialog opens, so the "channels" or "collections" result reaches its handler.
     */
    fun showSelectionDialog() {
        if (viewModel.getDisplayType() == AppConfig.ReaderMode.PublicationsRSSFeed) {
            val bundle = Bundle().apply {
                // With no RSS value yet, the bundle stays empty. The list is copied into an
                // ArrayList because putStringArrayList takes only that type.
                viewModel.rssLiveData.value?.data?.let {
                    putStringArrayList("CHANNEL_CIDS", ArrayList(it)) }
            }
            dialogRouter?.let { setResultListener(it, "channels", DialogCidSelectionHandler(this)) }
            pageController.openChannelsDialog(dialogRouter, bundle)
        } else {
            dialogRouter?.let { setResultListener(it, "collections", CollectionSelectionHandler(this)) }
            pageController.openCollectionsDialog(dialogRouter, Bundle())
        }
    }

    /**
     * A null type, or any type other than NEWSPAPER and RSS, does nothing.
     */
    override fun onSectionAction(type: SearchType?, view: View) {
        when (type) {
            SearchType.NEWSPAPER -> showSortMenu(view)
            SearchType.RSS -> showSelectionDialog()
            else -> Unit
        }
    }

    /**
     * Only NEWSPAPER cards act. A known titleCid opens that title directly. Otherwise a current
     * service and at least one newspaper in the loaded result are required.
     */
    override fun onNewspaperClick(type: SearchType, cardView: View, titleCid: String?, date: Date?) {
        if (type == SearchType.NEWSPAPER) {
            if (titleCid != null) {
                pageController.openTitle(dialogRouter, titleCid, date)
            } else if (app.session.ServiceProvider.getCurrentService() != null) {
                // A missing result or missing data counts as empty, so the method returns before
                // anything opens or is tracked.
                val newspapers = viewModel.resultLiveData.value?.data?.newspapers ?: emptyList()
                if (newspapers.isEmpty()) return
                // With the feature on, the multi-title flag decides: true opens a publications
                // fragment flagged no_feed, false opens the first newspaper's issues. While the
                // flag has no value, nothing opens.
                if (viewModel.isFeatureEnabled()) {
                    viewModel.multiTitleLiveData.value?.let { multiTitle ->
                        when (multiTitle) {
                            true -> {
                                val bundle = Bundle().apply { putBoolean("no_feed", true) }
                                val fragment = pageController.fragmentFactory.createPublicationsFragment(bundle)
                                dialogRouter?.openFragment(fragment)
                            }
                            else -> (newspapers.first() as HubItem.Newspaper).newspaper.let {
                                pageController.openIssues(dialogRouter, it.cid, it.issueDate, resources.getString(R.string.other_issues))
                            }
                        }
                    }
                } else (newspapers.first() as HubItem.Newspaper).newspaper.let {
                    pageController.openIssues(dialogRouter, it.cid, it.issueDate, resources.getString(R.string.newspapers))
                }
                // Runs on every path past the empty check, but only while an activity is attached.
                // The titleCid branch above returns without tracking.
                activity?.let { AppComponent3.getInstance().analyticsTracker.trackIssueOpen(it) }
            }
        }
    }

    /**
     * EmptyStateMapper and ConnectionErrorMapper both map the same resultLiveData, so one result
     * drives both showError and showProgress. Observing with viewLifecycleOwner removes these
     * observers with the view, so a recreated view does not stack duplicates.
     */
    override fun setupContent() {
        viewModel.run {
            Transformations.map(resultLiveData, EmptyStateMapper<Any?, Any?>(this))
                .observe(viewLifecycleOwner, this@HomeFragment::showError)
            Transformations.map(resultLiveData, ConnectionErrorMapper<Any?, Any?>(this))
                .observe(viewLifecycleOwner, this@HomeFragment::showProgress)
            uiStateLiveData.observe(viewLifecycleOwner, this@HomeFragment::showContent)
            countLiveData.observe(viewLifecycleOwner, this@HomeFragment::submitCount)
        }
    }

    /**
     * For example, a 1,000 px tall list scrolled past 5,000 px (five screens) jumps instantly;
     * nearer the top it animates.
     */
    override fun onNavigateUp() {
        recyclerView?.apply {
            // Jump straight to the top when far down, otherwise scroll there
            if (computeVerticalScrollOffset() > 5 * height) {
                scrollToPosition(0)
            } else {
                smoothScrollToPosition(0)
            }
        }
    }

    /**
     * A known article refreshes only its own row. Positions of 0 or less, and positions at or past
     * itemCount, are ignored. A visible BaseViewHolder is rebound in place, while an off-screen
     * row is marked changed.
     */
    fun refreshArticle(article: Article?) {
        adapter?.run {
            if (article != null) {
                positionOf(article).takeIf { it > 0 && it < itemCount }?.let {
                    val holder = recyclerView?.findViewHolderForAdapterPosition(it)
                    if (holder is BaseViewHolder<*>) {
                        onBindViewHolder(holder, it)
                    } else {
                        notifyItemChanged(it)
                    }
                }
            } else {
                // No specific article: refresh everything after the fixed slots
                if (itemCount > endSlotIndex) notifyItemRangeChanged(endSlotIndex, itemCount - endSlotIndex)
            }
        }
    }

    /**
     * The order matters: started must be set before the adapter and the span lookup read it, and
     * the view references must be found before the listeners below are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paddingSmall = requireActivity().resources.getDimension(R.dimen.publications_title_small_font)
        paddingLarge = requireActivity().resources.getDimension(R.dimen.publications_title_large_font)

        started = FeatureFlags.isTablet()
        setupViews()

        container = view.findViewById(R.id.home_open_onboarding_container)
        loadingStatusView = view.findViewById(R.id.home_loading_status_view)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout?.setOnRefreshListener { viewModel.reload() }
        // A layout without recycler_view stops here with IllegalArgumentException, before any
        // adapter is built.
        val context = recyclerView?.context ?: throw IllegalArgumentException("Required value was null.")

        if (adapter == null) {
            // Tablet layout gets AdapterContext(context, 0, 0) and phones get ListAdapterContext.
            // The last two arguments are the feed flag, which is false in no-feed mode, and a
            // callback that opens the selection dialog.
            adapter = HomeFeedAdapter(started, collectionRepository, when {
                appConfig.settings.tabletLayout -> AdapterContext(context, 0, 0)
                else -> ListAdapterContext(context)
            }, this, !isNoFeed(), { showSelectionDialog() }).apply {
                viewListener = ItemViewClickListener(this@HomeFragment)
            }
        }

        // getValue fills the TypedValue, whose data holds the integer column count. That count
        // feeds both the GridLayoutManager and the span lookup, so item spans are sized against
        // the same columns; with a value of 2 the grid has two columns.
        val spanCout = TypedValue().also { context.resources.getValue(R.integer.rss_column_count, it, true) }
        if (adapter?.hasTopNews == true) {
            recyclerView?.let { DisplayUtils.applyTopNewsStyle(it) }
        }
        recyclerView?.let { list ->
            val manager = GridLayoutManager(context, spanCout.data)
            manager.spanSizeLookup = createSpanSizeLookup(started,
                adapter ?: throw IllegalArgumentException("Required value was null."), spanCout.data)
            list.layoutManager = manager
            list.adapter = adapter
        }

        // The header is hidden unless the header mode is Sticky and more than one collection
        // exists. The count is read once here, and a null count counts as 0, which hides it.
        StickyHeader(view.findViewById(R.id.sticky_header)).apply {
            setup(SearchType.RSS, this@HomeFragment)
            showSort(false)
            setHidden((viewModel.countLiveData.value ?: 0) <= 1
                    || appConfig.settings.headerMode != AppConfig.HeaderMode.Sticky)
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val appBar = view.findViewById<AppBarLayout>(R.id.appbar)

        // The edit button shows only when the feature is off and editing is enabled in settings;
        // in every other case it is GONE.
        val featureEnabled = viewModel.isFeatureEnabled()
        val editEnabled = AppComponent3.getInstance().getSettings().isEditEnabled()
        val titleView = appBar.findViewById<TextView>(R.id.toolbar_title)
        val logoView = appBar.findViewById<ImageView>(R.id.toolbar_logo)
        // No-feed mode swaps the logo for a fixed "other issues" title; the normal feed shows the
        // logo and hides the title.
        if (isNoFeed()) {
            logoView.apply { visibility = View.GONE }
            titleView.apply {
                setText(R.string.other_issues)
                visibility = View.VISIBLE
            }
        } else {
            logoView.apply { visibility = View.VISIBLE }
            titleView.apply { visibility = View.GONE }
        }
        toolbar.findViewById<TextView>(R.id.edit_button).apply {
            visibility = if (!featureEnabled && editEnabled) { View.VISIBLE } else { View.GONE }
            setOnClickListener { editTitle() }
        }
        appBar.addOnOffsetChangedListener(ReaderTitleOffsetListener(this, resources.getDimension(R.dimen.publication_details_masthead_toolbar_offset)))

        // Only no-feed mode gets a back arrow, and tapping it defers to the activity's back
        // handling.
        if (isNoFeed()) {
            toolbar.run {
                navigationIcon = this@HomeFragment.resources?.getDrawable(R.drawable.ic_arrow_back_white_24dp)
                setNavigationOnClickListener { activity?.onBackPressed() }
            }
        }

        // Header handling applies only when the feed has top news. Sticky adds a scroll listener
        // working with the toolbar and sticky container; Fixed shows a menu icon that opens the
        // same selection dialog.
        if (adapter?.hasTopNews == true) {
            when (appConfig.settings.headerMode) {
                AppConfig.HeaderMode.Sticky -> {
                    val stickyContainer = view.findViewById<FrameLayout>(R.id.sticky_container)
                    recyclerView?.addOnScrollListener(StickyHeaderListener(toolbar, stickyContainer))
                }
                AppConfig.HeaderMode.Fixed -> {
                    view.findViewById<ImageView>(R.id.toolbar_menu).apply {
                        visibility = View.VISIBLE
                        setOnClickListener { showSelectionDialog() }
                    }
                }
                else -> Unit
            }
        }

        // The loading view's retry button reloads the same way as pull-to-refresh.
        loadingStatusView?.button?.setOnClickListener { viewModel.reload() }

        view.findViewById<View>(R.id.icon_search).apply {
            visibility = when (appConfig.settings.searchEnabled) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            setOnClickListener { openSearch() }
        }

        // With library features on, the home web page loads into the app bar and the collapsing
        // toolbar shows. The my_library_webView child is removed only if present.
        if (appConfig.libraryFeatures.enabled) {
            (requireView().findViewById<AppBarLayout>(R.id.appbar)).apply {
                (requireView().findViewById<KyMWebViewerLayout>(R.id.webView)).loadPageContent(WebPage.HOME)
                findViewById<View>(R.id.collapsing_toolbar_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.v_expanded_toolbar_margin).visibility = View.GONE
                findViewById<View>(R.id.my_library_webView)?.let { removeView(it) }
            }
        }

        // Banners are added only when library features are off. A slot found for either position
        // must be a Banner, or the cast throws ClassCastException.
        if (appConfig.libraryFeatures.enabled.not()) {
            (adsRepository.find(AdSlotPage.HOME, AdPosition.BOTTOM) as AdSlot.Banner?)?.let { banner ->
                view.findViewById<FrameLayout>(R.id.banner_holder_bottom)
                    .addView(advertisementViewBuilder.build(requireActivity(), banner, BottomPaddingUpdater(view)))
            }

            (adsRepository.find(AdSlotPage.HOME, AdPosition.TOPFIXED) as AdSlot.Banner?)?.let { banner ->
                val container = view.findViewById<FrameLayout>(R.id.banner_holder)
                // For example, a 16 dp top padding at density 2.0 becomes 32 px, applied on
                // tablets only.
                if (FeatureFlags.isTablet()) container.setPadding(0, (16 * FeatureFlags.density).toInt(), 0, 0)
                container.addView(advertisementViewBuilder.build(requireActivity(), banner, TopPaddingUpdater(view)))
            }
        }
    }

    /**
     * Inflated without attaching; the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_home, container, false)

    /**
     * The dependencies are assigned before super.onAttach and before appConfig is read below. All
     * three subscriptions go into disposables, which onDestroy clears.
     */
    override fun onAttach(context: Context) {
        AppComponent3.getInstance().let {
            val component = it
            viewModelProvider = component.getViewModelFactory()
            appConfig = component.getAppConfiguration()
            advertisementViewBuilder = component.advertisementViewBuilder()
            adsRepository = component.adSlots
        }
        super.onAttach(context)
        navController.setSelectedSection(this, NavigationTarget.HOME)
        if (appConfig.settings.readerMode == AppConfig.ReaderMode.PublicationsRSSFeed) {
            AppComponent3.getInstance().analyticsTracker.trackRssFeed()
        }
        disposables.add(NetworkUtils.subscribeNetworkChanges(this::connectivityChange))
        // On the first attach the adapter is still null, so adapter updates are subscribed only
        // when an adapter from an earlier view already exists.
        adapter?.let { currentAdapter ->
            disposables.add(currentAdapter.updates.subscribe { currentAdapter.notifyDataSetChanged() })
        }
        // Reader events are moved to the main thread before onReaderEvent touches the adapter.
        disposables.add(RxBus.instance.listen(ReaderEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onReaderEvent))
    }

    /**
     * Only the view references are dropped; the adapter and swipeRefreshLayout stay, and
     * onViewCreated reuses the adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        recyclerView = null
        loadingStatusView = null
        container = null
    }

    /**
     * With an active service, the article is invalidated and its row is refreshed from the
     * callback, on completion and on error alike. Without an active service, the authorization
     * screen opens instead.
     */
    override fun onArticleClick(article: Article, view: View?) {
        val service: Service? = AppComponent3.getInstance().getServiceManager().getCurrentService()
        if (service != null && isActive(service)) {
            invalidate(service, article) {
                refreshArticle(article)
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackCompletableObserver(
                    Consumer<Throwable> { refreshArticle(article) },
                    Action { refreshArticle(article) }))
        } else {
            pageController.openAuthorization(dialogRouter, false, false, null)
        }
    }

    /**
     * A card's issue (the gift's, a page of a page set) opens in the reader, as the library opens its
     * issues; the feed's cards are of the current service.
     */
    override fun onNewspaperSelected(newspaperInfo: NewspaperInfo) {
        // A card without a service name takes the current service's name; if there is no current
        // service, the name stays null.
        newspaperInfo.serviceName = newspaperInfo.serviceName ?: app.session.ServiceProvider.getCurrentService()?.name
        NewspaperOpenHelper.openNewspaper(activityAsBase, IssueOpenController.OpenOptions(newspaperInfo).apply {
            openInLibrary = true
            showProgress = true
        }, null)
    }


    /**
     * Feed callbacks that this screen does not handle are no-ops.
     */
    override fun onEditModeChanged(enabled: Boolean) = Unit

    override fun onArticleLongClick(article: Article) = Unit

    override fun onArticleShare(article: Article) = Unit

    override fun onArticleAction(article: Article?, action: ArticleAction?) = Unit

    /**
     * Articles open on the main router rather than the dialog router, carrying this fragment's
     * collection repository.
     */
    override fun onArticleOpen(article: Article) {
        pageController.openArticle(activityAsMain?.getMainRouter(), article = article,
                collectionRepository = collectionRepository)
    }

    override fun onOpenCatalog() {
        pageController.openCatalog(dialogRouter)
    }

    override fun onSectionClick(section: HomeFeedSection) = Unit

    override fun onArticleSelected(article: Article?) = Unit

    override fun onShowMore() = Unit

    override fun onScrollToTop() = Unit

    override fun onArticleTagClick(article: Article?, tag: String?) = Unit

    override fun onMenuClick(item: SectionItem?, anchor: View) = Unit

    /** Subscribes the view model and its observers once the view exists (see setupContent). */
    fun setupViews() {
        subscribeToViewModel()
    }

    /** Shows the choose-publications prompt while the hub has nothing to show (MultiObserver kind 3). */
    fun showError(empty: Resource<Boolean>) = MultiObserver(this, 3).onChanged(empty)

    /**
     * The hub's result as the list shows it (ScreenObserver kind 1): ends pull-to-refresh, shows the
     * loading or connection-error state with its retry, and puts the user's titles into the list.
     */
    fun showProgress(result: Resource<PublicationsHubItem>) = ScreenObserver(this, 1).onChanged(result)

    /** The hub's events (ObserverDispatcher kind 1): the publications picker, or the feed loaded again. */
    fun showContent(state: ViewState) = ObserverDispatcher(this, 1).onChanged(state)

    /** The number of collections: the RSS header and row are enabled with one or none (kind 3). */
    fun submitCount(count: Int?) = app.dispatch6.ObserverDispatcher(this, 3).onChanged(count)

    /** The edit button (MultiViewClickListener kind 18): the picker opens in edit mode and the hub waits for the catalogue's refresh. */
    fun editTitle() {
        app.callbacks2.MultiViewClickListener(this, 18).onClick(view)
    }

    /**
     * Search opens through the dialog router, like the catalog and the title screens.
     */
    fun openSearch() {
        pageController.openSearch(dialogRouter)
    }

    /** A failed load is retried once the network is back. */
    fun connectivityChange(connected: Boolean) {
        // Only a failed load is retried. Reconnecting while a result is loaded or still loading
        // does nothing.
        if (connected && viewModel.resultLiveData.value is Resource.Failure) {
            viewModel.reload()
        }
    }

    /** After an order, purchase or sign-in step the articles' access may have changed. */
    fun onReaderEvent(event: ReaderEvent) {
        // The event itself is not inspected; every row after the fixed slots is refreshed.
        refreshArticle(null)
    }

    /** The current account changed (vb.CallbackDispatcher kind 26): the feed loads again for it. */
    fun onServiceChanged(service: Service?) {
        // The service argument is not used; the reload goes through the view model.
        viewModel.reload()
    }

    /** The feed's rows, loaded again for a service when the hub reloads (ObserverDispatcher kind 1). */
    val contentManager: CollectionRepository
        get() = collectionRepository

    companion object
}

/*
 * Shows an article feed in a RecyclerView and keeps the first visible article's position and pixel
 * offset across saved state. onCreate reads that saved state. onViewCreated wires pull-to-refresh
 * and collects the view model's event and command flows, then setUpFeed builds a FeedController
 * from the page's source, attaches its adapter and restores the scroll once rows arrive.
 * loadCatalog rebuilds the controller for a pull-to-refresh reload, and onCatalogLoaded stops the
 * spinner. The scroll fields, feedController and loadDisposable are the state these steps share.
 */
package homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.flow.base.FlowFragment
import layouts.AdapterContext
import app.links.Article
import databinding.ArticleFlowHomeFeedFragmentBinding
import app.di.AppComponent3
import dialog.Dialogs
import display.DisplayMode
import feed.FeedController
import listeners.ClickListener
import com.bumptech.glide.RequestManager as FeedRequestManager
import source.FeedSource
import source.HomeFeedSource
import source.CollectionSource
import app.collections.CollectionRequest
import app.collections.FeedSectionLoader
import com.evsanor.laopinion.android.R
import sections.SearchItemId
import app.pager.CollectionPagerAdapter
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import requests.RefreshRequest

open class HomeFeedFragment : FlowFragment() {
    private lateinit var viewModelProvider: ViewModelProvider.Factory
    /**
     * Null when the fragment has no arguments or the key is absent; home-feed sources receive it
     * as their injected article.
     */
    private val injectArticleId by lazy { arguments?.getString(ARG_HOMEFEED_INJECT_ARTICLE_ID) }

    private val viewModel: HomeFeedViewModel by viewModels { viewModelProvider }

    private var binding: ArticleFlowHomeFeedFragmentBinding? = null
    /**
     * -1 means nothing to restore, and restoreScrollPosition then returns at once; it is set back
     * to -1 after one restore so later updates don't scroll again.
     */
    private var scrollPosition = -1
    /**
     * Id of the saved top article, which restoreScrollPosition searches for before falling back to
     * scrollPosition.
     */
    private var scrollArticleId: String? = ""
    /**
     * Pixel distance of the top row's view from the list top, from View.top, so it is negative
     * when that row is partly scrolled off.
     */
    private var scrollOffset = DEFAULT_VALUE
    private var feedMode = DisplayMode.TopNews

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelProvider = AppComponent3.getInstance().getViewModelFactory()
        savedInstanceState?.run {
            // Bundle.getInt gives 0 for a missing key, so state saved without a layout manager
            // restores to row 0 at offset 0.
            scrollPosition = getInt(HOME_FEED_SCROLL_POSITION)
            scrollArticleId = getString(HOME_FEED_SCROLL_ARTICLE_ID)
            scrollOffset = getInt(HOME_FEED_SCROLL_OFFSET)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return ArticleFlowHomeFeedFragmentBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
        val articleState = Bundle()
        if (layoutManager != null) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // NO_POSITION (-1) when no row is laid out; it is saved as is, so the next restore is
            // skipped.
            val article: Article? = if (firstVisibleItemPosition != RecyclerView.NO_POSITION)
                getFeedAdapter().getItem(firstVisibleItemPosition) else null
            val firstVisibleArticleId = article?.id ?: ""
            articleState.putInt(
                HOME_FEED_SCROLL_POSITION,
                firstVisibleItemPosition
            )
            //Save top visible articleId
            articleState.putString(
                HOME_FEED_SCROLL_ARTICLE_ID,
                firstVisibleArticleId
            )
            // Save top article offset
            val firstVisibleView = if (firstVisibleItemPosition != RecyclerView.NO_POSITION)
                // The offset is written only when the row's view is found; otherwise the restore
                // reads 0.
                layoutManager.findViewByPosition(firstVisibleItemPosition) else null
            if (firstVisibleView != null) {
                articleState.putInt(
                    HOME_FEED_SCROLL_OFFSET,
                    firstVisibleView.top
                )
            }
        }
        // Merged into outState before super so the keys go out with the fragment's own state.
        outState.putAll(articleState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getSearchView().setIconifiedByDefault(false)

        // Hides the header; the search view stays shown.
        getHeaderView().visibility = View.GONE
        getSearchView().setIconifiedByDefault(false)

        binding?.articleFlowPullableRecyclerView?.swipeRefreshLayout?.let { refreshLayout ->
            refreshLayout.setOnRefreshListener {
                // The spinner is cleared at once instead of waiting for the refresh to finish.
                refreshLayout.isRefreshing = false
                viewModel.refresh()
            }
        }

        with(viewModel) {
            val eventFlow = eventFlowView
            // launchWhenStarted suspends collection while the view is below STARTED and cancels it
            // when the view lifecycle ends.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                eventFlow.collect(FeedStateCollector(this@HomeFeedFragment))
            }
            val commandFlow = commandFlowView
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                commandFlow.collect(
                    FeedItemsCollector(
                        this@HomeFeedFragment
                    )
                )
            }
        }

        // Runs after the flows are collected, so any state they emit reaches the same view.
        setUpFeed()

        //Disable Search if not enabled
        if (!viewModel.config.settings.searchEnabled) {
            val textView = getSearchView().getTextView()
            textView.isFocusable = false
            textView.isFocusableInTouchMode = false
            // Returning true consumes every touch, and performing a click on ACTION_UP still lets
            // a click listener on the field react.
            textView.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP)
                    view.performClick()

                true
            }
        }
    }

    override fun getDisplayMode(): DisplayMode {
        return feedMode
    }

    private fun setUpFeed() {
        // Replaces the shared feedController that getFeedAdapter reads from, so the adapter must
        // be fetched after this.
        feedController = createFeedController(
            feedSource(),
            CatalogCallback(getClickListener()),
            getRequestManager(),
            getFeedLayoutManager(),
            feedMode,
            Runnable { viewModel.refresh() }
        )

        recyclerView?.adapter = getFeedAdapter()
        // A feed that has no rows once a page came says that it is empty.
        subscription.add(getFeedAdapter().updates.subscribe {
            // Recomputed on each adapter update, so the empty view follows the row count.
            view?.findViewById<View>(R.id.flow_empty_view)?.visibility = if (getFeedAdapter().itemCount == 0) View.VISIBLE else View.GONE
        })
        recyclerView?.overScrollMode = View.OVER_SCROLL_ALWAYS
        getContentView().visibility = View.VISIBLE
        restoreScrollPosition()
    }

    /**
     * Once the feed's rows are loaded, puts it back where it was saved: the saved top article's row
     * (else the saved position) at the saved offset from the top.
     */
    private fun restoreScrollPosition() {
        if (scrollPosition < 0) return
        val adapter = getFeedAdapter()
        subscription.add(adapter.updates.subscribe {
            // Example: the saved id was at row 5 but is now at row 3, so row 3 is used; if the id
            // is gone, row 5 is used only while 5 is below itemCount, else the next update tries
            // again.
            val position = (0 until adapter.itemCount).firstOrNull { adapter.getItem(it)?.id == scrollArticleId } ?: scrollPosition
            // The scrollPosition check makes this subscription a no-op once one restore has
            // happened.
            if (scrollPosition >= 0 && position < adapter.itemCount) {
                (recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, scrollOffset)
                scrollPosition = -1
            }
        })
    }

    /**
     * The feed's rows: the articles of the page's collection or section (its arguments), else the
     * home feed.
     */
    private fun feedSource(): FeedSource {
        val collection = arguments?.getParcelable<Collection>(CollectionPagerAdapter.ARG_COLLECTION)
        val section = arguments?.getString("section_title")
        val service = AppComponent3.getInstance().getServiceManager().getCurrentService()
        // A collection wins over a section, and both need a current service; a missing or
        // non-numeric section_id becomes 0.
        return if (collection != null && service != null) CollectionSource(CollectionRequest(service, collection.id, collection))
            else if (section != null && service != null) FeedSectionLoader(service, SearchItemId(arguments?.getString("section_id")?.toLongOrNull() ?: 0, section))
            else HomeFeedSource(injectArticleId)
    }

    override fun getDialogs(): ArrayList<Dialogs> {
        return super.getDialogs().apply {
            // Forces the view model to be created
            viewModel
        }
    }

    protected fun createFeedController(
        emptyJob: FeedSource?,
        callback: ClickListener?,
        requestManager: FeedRequestManager?,
        layoutManager: AdapterContext,
        mode: DisplayMode,
        pullToRefreshViewClick: Runnable?
    ): FeedController {
        // Passes every argument through unchanged; subclasses may call it for their own
        // controllers.
        return FeedController(emptyJob, callback, requestManager, layoutManager, mode, pullToRefreshViewClick)
    }

    /** The listener the reloaded feed's taps go to. */
    fun catalogSource(): ClickListener? = getClickListener()

    /** The running pull-to-refresh reload, if any. */
    var loadDisposable: io.reactivex.disposables.Disposable? = null

    /** The filter text a reload keeps. */
    fun currentFilter(): String? = getFilter()

    /** The display mode a reload keeps. */
    fun currentSort(): DisplayMode = feedMode

    /** The layout a reloaded feed uses. */
    val loadOptions: AdapterContext
        get() = getFeedLayoutManager()

    /**
     * Rebuilds the feed for a pull-to-refresh (the request's article first, else the injected one)
     * and asks the view model for fresh items; onLoaded then runs on the main thread. Disposing the
     * result drops that call. A reload still running is disposed first.
     */
    fun loadCatalog(
        request: RefreshRequest,
        callback: ClickListener?,
        filter: String?,
        mode: DisplayMode,
        layout: AdapterContext,
        onLoaded: Runnable
    ): io.reactivex.disposables.Disposable {
        // Drops the earlier reload's pending onLoaded before building a new controller.
        loadDisposable?.dispose()
        feedController = createFeedController(
            HomeFeedSource(request.articleId ?: injectArticleId),
            callback,
            getRequestManager(),
            layout,
            mode,
            Runnable { viewModel.refresh() }
        )
        // The adapter has to be set again, because getFeedAdapter now comes from the new
        // controller.
        recyclerView?.adapter = getFeedAdapter()
        subscription.add(getFeedAdapter().updates.subscribe {
            view?.findViewById<View>(R.id.flow_empty_view)?.visibility = if (getFeedAdapter().itemCount == 0) View.VISIBLE else View.GONE
        })
        // The filter is applied before refresh so the new items load under it.
        setFilter(filter)
        viewModel.refresh()
        // The completable ends at once, so onLoaded is queued on the main thread right after
        // refresh is called, without waiting for new items.
        return io.reactivex.Completable.complete()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { onLoaded.run() }
    }

    /** Ends the pull-to-refresh spinner once a reload is done. */
    fun onCatalogLoaded() {
        // Does nothing when the view binding is already gone.
        binding?.articleFlowPullableRecyclerView?.swipeRefreshLayout?.isRefreshing = false
    }

    companion object {
        /**
         * Each key starts with the class name, which keeps it apart from other entries in the
         * shared bundle.
         */
        private const val ARG_HOMEFEED_INJECT_ARTICLE_ID =
            "HomeFeedFragment.inject_article_id"
        private const val HOME_FEED_SCROLL_POSITION =
            "HomeFeedFragment.Home_feed_scroll_position"
        private const val HOME_FEED_SCROLL_ARTICLE_ID =
            "HomeFeedFragment.Home_feed_scroll_article_id"
        private const val HOME_FEED_SCROLL_OFFSET =
            "HomeFeedFragment.Home_feed_scroll_offset"
        /**
         * Starting offset used until saved state sets another.
         */
        const val DEFAULT_VALUE = 0
    }
}

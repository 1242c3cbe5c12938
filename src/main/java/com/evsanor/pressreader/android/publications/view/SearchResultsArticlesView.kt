/*
 * Shows a list of article search results inside a themed FrameLayout, either for the stories page
 * or for the all-results page, as chosen by showingAllResults. The constructor inflates the layout
 * and finds the status view and the RecyclerView. bindViewModel then builds the adapter, grid
 * layout, scroll listener and LiveData observers, restores the saved scroll position, and stores
 * an onClear lambda that undoes those observers. On detach the view releases the visible holders,
 * saves the scroll position into the view model's pendingItems under the same key, and runs
 * onClear once. Clicks and menu actions from the adapter come back through the ArticleListener
 * overrides and go to the app's article actions, the article menu or the search pager listener.
 */
package com.evsanor.pressreader.android.publications.view

import layouts.AdapterContext
import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.session.ServiceProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import host.ActivityHost
import app.collections.FeedSectionLoader
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import app.feed.views.BaseViewHolder as FlowItemViewHolder
import app.di.AppComponent3
import display.ArticleDisplayOptions
import feed.GridSpacingDecoration
import app.hub.RegionListenerHost
import app.hub.SearchArticlesLoader
import app.hub.SearchPagerAdapter
import article.ArticleSection
import items.ItemAction
import extensions.AppExtensions as NewspaperThumbnailBinder
import app.links.Article
import listeners.ArticleListener
import menu.ArticleMenu
import app.publications.SearchViewModel2
import items.ListItem
import items.SearchResultType.SearchType
import sections.SearchItemId
import app.publications.ui.ArticleMenuListener
import app.publications.ui.ScrollToTopObserver
import app.util2.FeatureFlags
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Serves as the adapter's ArticleListener, so item clicks, menus and tab picks in the list come
 * back through the overrides below.
 */
class SearchResultsArticlesView : FrameLayout, ArticleListener {

    /**
     * Supplies the host activity and the main router when articles, sections or home are opened.
     */
    private val activity: ActivityHost
    private var articleMenu: ArticleMenu? = null
    private var adapter: SearchResultsArticlesAdapter? = null
    /**
     * Assigned in the constructor from the inflated layout, and its button is wired in
     * bindViewModel.
     */
    lateinit var loadingStatusView: SearchResultsAllStatusView

    private lateinit var itemsRecycler: RecyclerView
    var onClear: (() -> Unit)? = null

    /**
     * Must be set before bindViewModel, because the adapter, the observed LiveData, the
     * saved-state key and the scroll and tracking events all read it there, and the adapter keeps
     * the value it was built with.
     */
    var showingAllResults: Boolean = false
    /**
     * When set, article options and sections open on this router instead of the host's main
     * router.
     */
    var currentRouterFragment: RouterFragment? = null

    /**
     * The view model, lifecycle owner and pager listener are held weakly, so this view keeps none
     * of them alive; once one is collected, every ?.-guarded call through it is skipped.
     */
    @JvmField var viewModelRef: WeakReference<SearchViewModel2> = WeakReference(null)
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner> = WeakReference(null)
    private var searchPagerListenerRef: WeakReference<RegionListenerHost> = WeakReference(null)

    /**
     * Passes a themed wrapper of the activity to FrameLayout and inflates the layout into this
     * view, so both lateinit views exist before bindViewModel runs.
     */
    constructor(activity: ActivityHost) : super(
        createThemedContext(
            activity as Context
        )
    ) {
        this.activity = activity
        LayoutInflater.from(createThemedContext(context))
            .inflate(R.layout.search_results_articles_view, this)
            ?.apply {
                loadingStatusView = findViewById(R.id.search_results_articles_loading_status_view)
                itemsRecycler = findViewById(R.id.search_results_articles_items_view)
            }
        // Lets the list draw into this view's padding instead of being clipped at it.
        clipToPadding = false
    }

    /**
     * Gives "articlesTabtrue" on the all-results page and "articlesTabfalse" on the stories page,
     * so each page saves and restores its own scroll position.
     */
    private fun getViewStateKey() = "articlesTab" + showingAllResults

    fun bindViewModel(
        lifecycleOwner: LifecycleOwner,
        viewModel: SearchViewModel2,
        searchPagerSeeAllListener: RegionListenerHost
    ) {
        viewModelRef = WeakReference(viewModel)
        lifecycleOwnerRef = WeakReference(lifecycleOwner)
        searchPagerListenerRef = WeakReference(searchPagerSeeAllListener)

        val themedContext = createThemedContext(context)
        adapter =
            SearchResultsArticlesAdapter(
                AdapterContext(themedContext, 0, 0),
                this,
                viewModel,
                lifecycleOwner,
                showingAllResults
            )

        adapter?.registerAdapterDataObserver(
            ScrollToTopObserver(
                itemsRecycler,
                this
            )
        )
        val isTablet = FeatureFlags.isTablet()
        val value = TypedValue()
        // With resolveRefs set to true, value.data holds the plain integer column count.
        context.resources.getValue(R.integer.rss_column_count, value, true)
        // With a column count of 3, a tablet gets spacing for 3 columns and a phone gets spacing
        // for 1, while the GridLayoutManager below uses 3 spans in both cases and the span lookup
        // is told whether the device is a tablet.
        val rows = if (isTablet) value.data else 1

        for (i in 0 until itemsRecycler.itemDecorationCount) {
            itemsRecycler.removeItemDecorationAt(i);
        }
        itemsRecycler.addItemDecoration(GridSpacingDecoration(rows))

        val layoutManager = GridLayoutManager(context, value.data)
        adapter?.let {
            layoutManager.spanSizeLookup = NewspaperThumbnailBinder.spanSizeLookup(
                isTablet,
                it,
                value.data
            )
        }
        itemsRecycler.setLayoutManager(layoutManager)

        // Restores the position saved at detach under the same key, and the layout manager applies
        // it on its next layout, after the adapter is set; a null state, as on a first bind, is
        // ignored.
        layoutManager.onRestoreInstanceState(viewModelRef.get()?.pendingItems?.get(getViewStateKey()))

        val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView also calls onScrolled with both deltas at zero after a layout
                // change, so only real vertical movement is reported, and the posted value tells
                // observers which page scrolled.
                if (dy != 0) {
                    viewModelRef.get()?.listScrolled?.postValue(showingAllResults)
                }
            }
        }
        itemsRecycler.addOnScrollListener(onScrollListener)

        // Re-attaches the scroll listener around the jump back to the top
        adapter?.onDataChanged = {
            itemsRecycler.removeOnScrollListener(onScrollListener)
            if (layoutManager.isAttachedToWindow) {
                itemsRecycler.scrollToPosition(0)
            }
            itemsRecycler.addOnScrollListener(onScrollListener)
        }

        itemsRecycler.adapter = adapter

        val observer = Observer<Any?> {
            // Redraws all rows whenever the stories' status changes, on either page.
            adapter?.notifyDataSetChanged()
        }
        viewModel.articlesStatus.observe(lifecycleOwner, observer)
        // The page's status: the whole search's on the all-results page, the stories' on the stories page.
        val status = if (showingAllResults) viewModel.publicationsStatus else viewModel.articlesStatus
        val statusObserver = search.dispatch.SearchEventObserver(this, 9)
        status.observe(lifecycleOwner, statusObserver)

        val typeSelectObserver = Observer<Any?> {
            adapter?.notifyDataSetChanged()
        }
        // The all-results page redraws when allArticles changes and the stories page when
        // topArticles changes.
        if (showingAllResults) {
            viewModel.allArticles.observe(lifecycleOwner, typeSelectObserver)
        } else {
            viewModel.topArticles.observe(lifecycleOwner, typeSelectObserver)
        }

        // The section an interest's tap picks (on any page) opens from here.
        val sectionObserver = app.dispatch.ObserverDispatcher(this, 7)
        viewModel.openSectionEvent.observe(lifecycleOwner, sectionObserver)

        articleMenu = ArticleMenu(context)

        articleMenu?.let {
            it.service = ServiceProvider.getCurrentService()
            it.listener = ArticleMenuListener(this@SearchResultsArticlesView)
        }

        // The status view's button calls onLoadMore.
        loadingStatusView.getButton().setOnClickListener { onLoadMore() }

        // Captures these exact observer instances so that only they are removed; status is held
        // directly, while the other LiveData are reached through the weak view model reference and
        // are skipped if it has been collected.
        onClear = {
            articleMenu?.dismiss()

            viewModelRef.get()?.articlesStatus?.removeObserver(observer)
            status.removeObserver(statusObserver)
            viewModelRef.get()?.openSectionEvent?.removeObserver(sectionObserver)

            if (showingAllResults) {
                viewModelRef.get()?.allArticles?.removeObserver(typeSelectObserver)
            } else {
                viewModelRef.get()?.topArticles?.removeObserver(typeSelectObserver)
            }
        }
    }

    override fun onLoadMore() {
    }

    override fun openArticle(article: Article) {
        AppComponent3.getInstance().getArticleActions().openArticle(activity.getHostActivity(), article)
    }

    override fun openArticleOptions(article: Article?) {
        // Falls back to the host's main router when no router fragment is set.
        AppComponent3.getInstance().getArticleActions().showArticleOptions(currentRouterFragment ?: activity.getMainRouter(), article)
    }

    override fun onArticleFooter(article: Article?, itemAction: ItemAction?) {
    }

    override fun resetArticles() {
        AppComponent3.getInstance().getArticleActions().openHome(activity.getHostActivity(), false, false, null)
    }

    override fun onSettingChanged(state: Boolean) {

    }

    override fun shareArticleWithText(article: Article?, text: String?) {
        // Shares through the article menu, so nothing happens before bindViewModel creates the
        // menu.
        articleMenu?.share(article, text, false)
    }

    override fun onArticleClick(article: Article) {
        showArticleDetails(article, null)
    }

    fun showArticleDetails(article: Article?, requestDisplayMode: ArticleDisplayOptions.DisplayMode?) {
        // The details screen gets a SearchArticlesLoader that holds the same weak lifecycle owner
        // and view model references, so the loader keeps neither of them alive either.
        AppComponent3.getInstance().getArticleActions().openArticleDetails(activity.getHostActivity(), requestDisplayMode, article = article, loader = SearchArticlesLoader(ServiceProvider.getCurrentService(), lifecycleOwnerRef, viewModelRef))

        // Tracking runs after the open call and records which page the article came from.
        AppComponent3.getInstance().searchTracker.trackArticleOpened(showingAllResults)
    }

    override fun onSectionClicked(feedSection: HomeFeedSection) {
        val sectionType = feedSection.type
        // Type 7 ids must hold an underscore followed by digits: "s_42" gives 42, and "s_42_7"
        // also gives 42. With no underscore the index throws, and with non-digits toLong throws.
        // Types 6 and 7 then open the section in the when below; any other type is ignored.
        if (sectionType == 7) {
            // The numeric id follows the first underscore of the section id
            FeedSectionLoader(
                ServiceProvider.getCurrentService(), SearchItemId(
                    Regex("_").split(feedSection.id)
                        .toTypedArray()[1].toLong(), feedSection.title
                )
            )
        }
        when (sectionType) {
            6, 7 -> {
                // Any id parsing above runs first, so a type 7 section with a malformed id throws
                // before this open.
                AppComponent3.getInstance().getArticleActions().openSection(currentRouterFragment ?: activity.getMainRouter(), feedSection)
            }
        }
    }

    /** Opens the section the view model asks for (ObserverDispatcher kind 7), as a click on it would. */
    fun bindSection(section: HomeFeedSection) = onSectionClicked(section)

    override fun onArticleSaved(article: Article) {}
    override fun showArticleMenu(article: Article, anchor: View?) {
        articleMenu?.show(article, 0, 0, anchor, true)
    }

    override fun showItemMenu(item: ArticleSection?, anchor: View) {
        articleMenu?.showSectionMenu(item, anchor)
    }

    override fun onSearchTypeSelected(searchType: SearchType?, anchor: View) {

    }

    override fun onSearchTabSelected(searchType: SearchType, anchor: View, date: String?, id: Date?) {
        // Does nothing once the pager listener is gone; books, publications, stories and interests
        // switch the pager to the matching section, and any other type is ignored.
        searchPagerListenerRef.get()?.let {
            when (searchType) {
                SearchType.SEARCH_BOOKS -> it.setRegionListener(SearchPagerAdapter.SearchSection.Books)
                SearchType.SEARCH_PUBLICATIONS -> it.setRegionListener(SearchPagerAdapter.SearchSection.Publications)
                SearchType.SEARCH_STORIES -> it.setRegionListener(SearchPagerAdapter.SearchSection.Articles)
                SearchType.SEARCH_INTERESTS -> it.setRegionListener(SearchPagerAdapter.SearchSection.Interests)
                else -> {}
            }
        }
    }

    override fun onViewRecycled() {

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Hands each visible row's holder back to the adapter, and the cast throws if a child's
        // holder is not a FlowItemViewHolder.
        adapter?.let {
            for (i in 0 until itemsRecycler.childCount) {
                val holder =
                    itemsRecycler.getChildViewHolder(itemsRecycler.getChildAt(i)) as FlowItemViewHolder<*>
                it.releaseViewHolder(holder)
            }
        }

        // Saved before onClear runs, under the key bindViewModel restores from; if the view model
        // has been collected, nothing is saved.
        viewModelRef.get()?.pendingItems?.apply {
            put(getViewStateKey(), itemsRecycler.layoutManager?.onSaveInstanceState())
        }

        // Runs the teardown once and then drops it, so a later detach without a new bindViewModel
        // removes nothing twice.
        onClear?.invoke()
        onClear = null
    }

    override fun onNewspaperInfoLoaded(info: NewspaperInfo) {
    }

    /**
     * Like the four classes below, it is a row with a fixed view type and no key.
     */
    class SpacerItem : ListItem {
        override fun getViewType(): Int {
            return 19
        }

        override fun getKey(): String? {
            return null
        }

        override fun getItemId(): Long {
            // hashCode is not overridden, so the id follows the instance's identity hash and not
            // any content, and two instances usually get different ids.
            return hashCode().toLong()
        }
    }

    class AdItem : ListItem {
        override fun getViewType(): Int {
            return 20
        }

        override fun getKey(): String? {
            return null
        }

        override fun getItemId(): Long {
            return hashCode().toLong()
        }
    }

    class SeeAllItem : ListItem {
        override fun getViewType(): Int {
            return 21
        }

        override fun getKey(): String? {
            return null
        }

        override fun getItemId(): Long {
            return hashCode().toLong()
        }
    }

    class FooterItem : ListItem {
        override fun getViewType(): Int {
            return 22
        }

        override fun getKey(): String? {
            return null
        }

        override fun getItemId(): Long {
            return hashCode().toLong()
        }
    }

    class LoadingItem : ListItem {
        override fun getViewType(): Int {
            return 27
        }

        override fun getKey(): String? {
            return null
        }

        override fun getItemId(): Long {
            return hashCode().toLong()
        }
    }

    companion object ThemeContextFactory {
        /**
         * Wraps any context in the dark home-feed theme style; the constructor and bindViewModel
         * use it for the views and the adapter.
         */
        fun createThemedContext(context: Context): ContextThemeWrapper {
            return ContextThemeWrapper(
                context,
                R.style.Theme_Pressreader_DarkHomefeed
            )
        }
    }
}

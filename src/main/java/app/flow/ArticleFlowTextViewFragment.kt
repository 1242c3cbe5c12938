/*
 * Shows an issue's articles as a scrolling text list, with a toolbar for date and page, a page
 * preview, a translation badge and bottom tools. onViewCreated looks up the views and builds the
 * adapter from the lazily created data provider, then attaches a scroll listener. That listener,
 * and onArticlesLoaded after a load, keep the toolbar title and page preview matched to the first
 * visible article. onArticlesLoaded also switches between the list and an empty message, and
 * updateBlockingView and updateLoadingState set the loading cover and the badge from the
 * provider's display options. Lazy view properties call requireView, so they may only be read
 * while the view exists.
 */
package app.flow

import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.flow.base.FlowFragment
import com.evsanor.pressreader.android.reading.nativeflow.TranslationBadgeView
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview
import actions.ArticleActions
import popup.ArticlePresenter
import popup.ArticlePresenterBuilder
import display.DisplayMode
import data.ArticleDataProvider
import app.core.Resource
import app.feed.views.HomefeedViewHolderFactory
import app.util2.FeatureFlags
import app.catalog.Publication
import app.links.Article
import app.issue.LibraryItem
import app.callbacks2.DispatchingClickListener
import app.callbacks2.CompositeCallback
import app.di.AppComponent3
import translation.ViewType
import display.ArticleDisplayOptions.DisplayMode as ArticleDisplayOptions
import translation.TranslationPicker
import insets.InsetsHelper
import adapter.ArticleAdapter
import entries.ArticleCardEntry
import entries.CompositeEntry
import blocks.ArticleCardView
import blocks.CompositeArticlesBlock
import blocks.LoadingItem
import listeners.ConsumeClickListener
import java.util.Locale
import kotlin.jvm.internal.Ref

class ArticleFlowTextViewFragment : FlowFragment() {
    /**
     * Passed to the adapter and the translation picker and returned as the layout type. It is not
     * reassigned anywhere in this class.
     */
    private var viewType = DisplayMode.TextView

    override fun getLayoutType() = viewType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.article_flow_text_view_fragment, container, false)
    }

    /**
     * Giving the cover a click listener makes it clickable, so taps land on the cover rather than
     * on the views beneath it.
     */
    val loadingBlockingView: View by lazy {
        requireView().findViewById<View>(R.id.flLoading).also {
            it.setOnClickListener(ConsumeClickListener.instance)
        }
    }

    /**
     * Put into auto-translation mode once, on first access, which comes from updateLoadingState.
     */
    val translationBadge: TranslationBadgeView by lazy {
        requireView().findViewById<TranslationBadgeView>(R.id.translation_badge_view).apply {
            mode = TranslationBadgeView.Mode.AUTO_TRANSLATION
        }
    }

    private lateinit var bottomToolbar: FrameLayout

    private lateinit var logoImageView: ImageView
    private lateinit var toolbarTextView: TextView
    private lateinit var toolbarCurrentPosition: TextView
    private lateinit var categoryHeaderHolder: View
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var tocButton: ImageView

    /**
     * Created on the first page preview update. A tap on it runs ArticleFlowClickListener in mode
     * 1, which opens the first visible article.
     */
    private val animatedPagePreview by lazy {
        (requireView().findViewById<View>(R.id.page_preview) as AnimatedPagePreview).apply {
            setPdfDocumentController(getPdfDocumentController())
            setOnClickListener(ArticleFlowClickListener(this@ArticleFlowTextViewFragment, 1))
        }
    }

    /**
     * Built on first use, which is the first tap on the more button through
     * ArticleFlowClickListener mode 0.
     */
    val presenter: ArticlePresenter by lazy {
        ArticlePresenterBuilder(ArticleActions.log(context)).apply {
            listener = PresenterListener(this@ArticleFlowTextViewFragment)
        }.create()
    }

    /**
     * Built when onViewCreated first sets its visibility. The icon is filled only when a
     * publication is found and marked favorite. The publication is handed to FavoriteClickListener
     * inside a Ref holder, so this view and the listener share one element slot.
     */
    private val favoriteButton by lazy {
        (requireView().findViewById<View>(R.id.tools_favorite) as ImageView).apply {
            val favorite = Ref.ObjectRef<Publication?>()
            val publication = findFavorite()
            val favoriteResId = if (publication != null && publication.isFavorite)
                R.drawable.ic_favorite_white
            else
                R.drawable.ic_favorite_empty_white

            setImageResource(favoriteResId)
            favorite.element = publication
            setOnClickListener(FavoriteClickListener(favorite, this@ArticleFlowTextViewFragment, this, 0))
        }
    }

    /**
     * The library item is looked up twice, and the second lookup is asserted non-null. The
     * precondition is that an item exists for the stored id, or the first read of this property
     * throws. The service is resolved from the item's service name.
     */
    val dataProvider by lazy {
        ArticleDataProvider(
            getLibraryItem()?.let { AppComponent3.getInstance().serviceManager.getService(it.serviceName) },
            getLibraryItem()!!
        )
    }

    private val listenButton by lazy {
        requireView().findViewById<View>(R.id.iv_tools_listen).apply {
            setOnClickListener(com.appboy.ui.inappmessage.c_2(this@ArticleFlowTextViewFragment, 7))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomToolbar = view.findViewById(R.id.bottom)
        logoImageView = view.findViewById(R.id.toolbar_spinner_masthead)
        toolbarTextView = view.findViewById(R.id.toolbar_spinner)
        toolbarCurrentPosition = view.findViewById(R.id.title_current_position)
        categoryHeaderHolder = view.findViewById(R.id.category_header_holder)
        collapsingToolbarLayout = view.findViewById(R.id.article_flow_collapsing_toolbar_layout)

        tocButton = (view.findViewById<View>(R.id.toolbar_toc) as ImageView).apply {
            setOnClickListener(com.appboy.ui.inappmessage.views.a_2(this@ArticleFlowTextViewFragment, 7))
        }

        initializeDataProviderState()

        getPageContainer().visibility = View.GONE
        categoryHeaderHolder.visibility = View.VISIBLE
        tocButton.visibility = View.VISIBLE
        getHeaderView().visibility = View.GONE
        listenButton.visibility = if (isAudioEnabled) View.VISIBLE else View.GONE

        // Favorites show only when the config enables them and the service manager reports no
        // services.
        favoriteButton.visibility = AppComponent3.getInstance().let {
            if (it.config().settings.showFavorites && it.serviceManager.getServices().isEmpty())
                View.VISIBLE
            else
                View.GONE
        }

        InsetsHelper.apply(view.findViewById<View>(R.id.root))
        view.findViewById<View>(R.id.toolbar_extender).visibility = View.GONE

        val issueInfo = dataProvider.issueInfo
        // When the white masthead file exists, its bitmap replaces the title text; otherwise the
        // issue title is shown as text.
        if (issueInfo.libraryItem.whiteMastheadFile.exists()) {
            logoImageView.apply {
                setImageBitmap(BitmapFactory.decodeFile(issueInfo.libraryItem.whiteMastheadFile.absolutePath))
                visibility = View.VISIBLE
            }

            toolbarTextView.visibility = View.GONE
        } else {
            logoImageView.visibility = View.GONE

            toolbarTextView.apply {
                text = issueInfo.libraryItem.title
                visibility = View.VISIBLE
            }
        }

        val moreButton = bottomToolbar.findViewById<View>(R.id.tools_more)
        val fontButton = bottomToolbar.findViewById<View>(R.id.iv_tools_font)
        val translateButton = bottomToolbar.findViewById<View>(R.id.tools_translate)
        // Translation is offered only for items not marked local-only and only when the
        // translation store accepts the text view type.
        val computedVisibility = !dataProvider.libraryItem.isLocalOnly &&
                AppComponent3.getInstance().translations.store.isTranslatable(ViewType.TEXT_VIEW)

        // The more and font buttons exclude each other, switched by the font tool flag. The ?.
        // calls skip any button the layout lacks.
        moreButton?.visibility = if (!FeatureFlags.isFontToolEnabled()) View.VISIBLE else View.GONE
        fontButton?.visibility = if (FeatureFlags.isFontToolEnabled()) View.VISIBLE else View.GONE
        translateButton?.visibility = if (computedVisibility) View.VISIBLE else View.GONE
        fontButton?.setOnClickListener(DispatchingClickListener(view, 3))
        translateButton?.setOnClickListener { showInfoDialog() }
        // Mode 0 shows the presenter anchored above the more button.
        moreButton?.setOnClickListener(ArticleFlowClickListener(this, 0))

        collapsingToolbarLayout.apply {
            // With both scrims null, the collapsing toolbar draws no overlay when it collapses.
            contentScrim = null
            statusBarScrim = null
        }

        // The adapter is rebuilt each time the view is created. It still reads the same
        // dataProvider, which as a lazy fragment property outlives any one view.
        viewAdapter = ArticleAdapter(
            dataProvider,
            HomefeedViewHolderFactory(),
            imageLoader,
            getPdfDocumentController(),
            getFeedLayoutManager(),
            viewType,
            true,
            androidx.activity.g_2(this, 9),
            androidx.appcompat.widget.p0_2(this, 7),
            null
        )

        recyclerView?.apply {
            adapter = viewAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Starts at 0 and holds the last first-visible position seen, so the preview and
                // title change only when that position changes.
                private var lastPosition = 0

                // Runs on scroll state changes, not on each scrolled pixel. The article found may
                // belong to a later position when the first visible one is a loading item.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val itemPosition = (this@ArticleFlowTextViewFragment.recyclerView?.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                    val article = getArticleAt(itemPosition) ?: return

                    if (lastPosition != itemPosition) {
                        // The sign of the difference gives the direction: going from position 2 to
                        // 5 passes 3, and going from 5 to 2 passes -3.
                        updatePagePreview(itemPosition - lastPosition, article)
                        updateToolbarTitle(article)

                        lastPosition = itemPosition
                    }
                }
            })

            // Only the bottom padding is replaced, by the text feed bottom padding dimension; the
            // other sides keep their values.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                view.context.resources.getDimensionPixelOffset(R.dimen.text_view_feed_padding_bottom)
            )
        }
    }

    /**
     * Returns null for any position outside the adapter's items, -1 included. A composite entry
     * yields its first article, so its block must not be empty. A loading item makes the method
     * recurse to the next position, so trailing loading items end in null once the position passes
     * the last index.
     */
    fun getArticleAt(position: Int): Article? {
        if (viewAdapter.items.size > position && position >= 0) {
            return when (val entry = viewAdapter.items[position]) {
                is ArticleCardEntry -> {
                    (entry.item as ArticleCardView).article
                }
                is CompositeEntry -> {
                    (entry.item as CompositeArticlesBlock).articles.first().article
                }
                else -> {
                    // Loading items are skipped in favour of the next entry
                    if (entry?.item is LoadingItem) {
                        getArticleAt(position + 1)
                    } else {
                        (entry?.item as? ArticleCardView)?.article
                    }
                }
            }
        }
        return null
    }

    /**
     * True when every item view type is 12 or 6, and also when the adapter has no items. The loop
     * stops at the first other type: with types 12, 6, 3 it breaks at index 2 and returns false.
     */
    private fun hasOnlyPlaceholderItems(): Boolean {
        val adapter = viewAdapter
        var isEmpty = true

        for (i in 0 until adapter.getItemCount()) {
            val viewType = adapter.getItemViewType(i)
            val isPlaceholder = viewType == 12 || viewType == 6

            isEmpty = isEmpty && isPlaceholder
            if (!isEmpty) {
                break
            }
        }

        return isEmpty
    }

    /**
     * Shows the empty message in place of the list when only placeholder items remain. When
     * isDataLoaded is true, it then jumps to the first loaded article on the item's current page.
     */
    fun onArticlesLoaded(isDataLoaded: Boolean) {
        val hasZeroItems = hasOnlyPlaceholderItems()
        requireView().findViewById<TextView>(R.id.tv_empty_data_placeholder).apply {
            setText(R.string.newsfeed_recommended_card_halfempty)

            visibility = if (hasZeroItems) View.VISIBLE else View.GONE
        }

        recyclerView?.apply {
            visibility = if (hasZeroItems) View.GONE else View.VISIBLE
        }

        updateBlockingView(hasZeroItems)

        // Picks the first loaded article whose page number equals the library item's current page.
        // If none matches, nothing scrolls or updates.
        dataProvider.loadedArticles
            .filter { it.pageNumber == dataProvider.libraryItem.currentPage }
            .firstOrNull()?.let { lastArticle ->
                if (isDataLoaded) {
                    (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        viewAdapter.indexOf(lastArticle), 0
                    )

                    // Delta 0 marks a jump rather than a step, so updatePagePreview passes false
                    // for both of its flags.
                    updatePagePreview(0, lastArticle)
                    updateToolbarTitle(lastArticle)
                }
            }

        // The flag is read and cleared before the reload, so each time hasRefresh is set it
        // triggers at most one reload from here.
        if (!hasZeroItems) {
            val hasRefresh = dataProvider.hasRefresh
            dataProvider.hasRefresh = false

            if (hasRefresh) {
                reloadArticles(androidx.activity.c_2(this, 8))
            }
        }
    }

    /**
     * Empties the adapter, stores the runnable as its retry action and marks that more items can
     * load. It then shows a Cached state, which makes the loading cover visible, when display
     * options are set, or a plain loading state otherwise.
     */
    fun reloadArticles(reloader: Runnable?) {
        viewAdapter.clear()

        viewAdapter.onRetry = reloader
        viewAdapter.setHasMore(true)

        if (dataProvider.displayOptions != null) {
            updateLoadingState(Resource.Cached(null, 3), null)
        } else {
            updateLoadingState(Resource.Loading(), null)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Redoes the empty-state check so the cover and badge match the items after the
        // configuration change.
        updateBlockingView(hasOnlyPlaceholderItems())
    }

    private fun showInfoDialog() {
        val selectedTranslation = dataProvider.displayOptions
        val defaultTranslation = dataProvider.defaultOptions
        // The original-language entry is offered only when a selected translation differs from the
        // default. It reuses the default code, and its name is the default name followed by the
        // localized show-original label in parentheses, so a default named X becomes "X (label)".
        val originalOption = if (selectedTranslation != null && selectedTranslation != defaultTranslation)
            ArticleDisplayOptions(
                defaultTranslation.code,
                defaultTranslation.name + String.format(
                    " (%s)",
                    getString(R.string.show_original)
                ),
                arrayOf<String>()
            )
        else
            null

        TranslationPicker(
            context,
            originalOption
        ).apply {
            style = R.style.Theme_Pressreader_Info_Dialog_Alert
            viewType = this@ArticleFlowTextViewFragment.viewType
            issue = dataProvider.libraryItem
            listener = CompositeCallback(this@ArticleFlowTextViewFragment, defaultTranslation, 3)
        }.show()
    }

    /**
     * With page info present, the text is the localized date, a middle dot, then title_page
     * formatted with the article's page number and the issue number. Without page info, only the
     * date is shown. In both cases the label is made visible.
     */
    fun updateToolbarTitle(article: Article) {
        article.takeIf { dataProvider.libraryItem.pagesInfo != null }?.let {
            val date = dataProvider.libraryItem.formatLocalized(
                resources.getString(R.string.date_format_1), Locale.getDefault()
            )
            val pageNumberText =
                "${date} · ${String.format(getString(R.string.title_page), article.pageNumber, dataProvider.libraryItem.issueNumber)}"

            toolbarCurrentPosition.text = pageNumberText
        } ?: run {
            val date = dataProvider.libraryItem.formatLocalized(
                resources.getString(R.string.date_format_1), Locale.getDefault()
            )
            toolbarCurrentPosition.text = date
        }

        toolbarCurrentPosition.visibility = View.VISIBLE
    }

    /**
     * The default options, no options at all, or an empty list each give a plain loading state.
     * Only a non-default selection with items present gives Success with those options, the one
     * case where updateLoadingState may attach a badge click handler.
     */
    private fun updateBlockingView(isEmptyState: Boolean) {
        val options = dataProvider.displayOptions

        if (options == dataProvider.defaultOptions) {
            updateLoadingState(Resource.Loading(), null)
        } else if (options == null || isEmptyState) {
            updateLoadingState(Resource.Loading(), null)
        } else {
            updateLoadingState(Resource.Success(true, false), options)
        }
    }

    /**
     * An article without a page leaves the preview as it was. The third argument is true only for
     * forward moves and the fourth is false only for delta 0. A step back from position 4 to 1
     * (delta -3) therefore passes false and true.
     */
    fun updatePagePreview(delta: Int, article: Article) {
        val page = article.page ?: return
        val previous = delta == 0
        val previewVisibility = delta > 0
        val preview = animatedPagePreview

        preview.showPage(
            article,
            page.createPreview(
                AppComponent3.getInstance().serviceManager.getService(article.page?.issueLibraryItem?.serviceName),
                article.pageNumber
            ),
            previewVisibility,
            !previous
        )
    }

    private fun updateLoadingState(state: Resource<Boolean>, options: ArticleDisplayOptions?) {
        // The loading cover is visible only for the Cached state.
        loadingBlockingView.visibility = if (state is Resource.Cached) View.VISIBLE else View.GONE

        translationBadge.setState(state)

        // The badge gets a click handler only when show-original is enabled in config, the state
        // is Success and options are given. Otherwise any earlier handler is removed.
        if (!AppComponent3.getInstance().getConfig().translationSettings.showOriginalEnabled || state !is Resource.Success || options == null) {
            translationBadge.setOnClickListener(null)
        } else {
            translationBadge.setOnClickListener(com.appboy.ui.widget.c_2(this, options, 5))
        }
    }

    private fun findFavorite(): Publication? {
        // Looks up the publication by the issue item's cid, passing a null service.
        return AppComponent3.getInstance().publications().findPublication(null as com.evsanor.pressreader.android.core.Service?, dataProvider.issueInfo.libraryItem.cid)
    }

    /** Runs the task on the main thread once the fragment's view exists (at once when it does). */
    fun runWhenReady(task: Runnable) {
        val current = view
        if (current != null) {
            // Posting defers the task to a later main-thread pass, even when this is called on the
            // main thread.
            current.post(task)
            return
        }
        // Otherwise waits until the view lifecycle owner becomes non-null. The observer removes
        // itself before posting, so the task runs once even if later views are created. Since it
        // observes with the fragment's lifecycle, the task never runs if the fragment is destroyed
        // before a view appears.
        viewLifecycleOwnerLiveData.observe(this, object : androidx.lifecycle.Observer<androidx.lifecycle.LifecycleOwner?> {
            override fun onChanged(owner: androidx.lifecycle.LifecycleOwner?) {
                if (owner != null) {
                    viewLifecycleOwnerLiveData.removeObserver(this)
                    requireView().post(task)
                }
            }
        })
    }

    companion object {
        const val initialPosition = 0
    }

    /**
     * Looks up the library item by the id stored under my_library_item_id in args and may return
     * null; dataProvider asserts that it does not.
     */
    private fun getLibraryItem(): LibraryItem? {
        val libraryItemId = args.getLong("my_library_item_id")
        val item = AppComponent3.getInstance().libraryRepository().findById(libraryItemId)
        return item
    }
}

/*
 * Shows a set of articles in a horizontal ViewPager2, one ArticleDetailsView per page, with next
 * and previous buttons, a tools block, an optional bottom banner and translation support. Callers
 * set article, dataProvider and pdfDocumentController before the fragment attaches. onAttach
 * injects dependencies and hands those fields to the view model. onBindingCreated then builds the
 * menu controller, the pager adapter and the page callbacks, and collects the view model's article
 * and translation flows. The view model holds the current position and article, and each page is
 * tagged with its article's key so the page on screen can be found again.
 */
package app.article

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import actions.ArticleActions
import ads.AdvertisementViewBuilder as AdvertisementFramework
import ads.AdPlacement
import ads.AdPosition
import ads.AdSlot as Advertisement
import ads.AdSlotRegistry as AdsRepository
import analytics2.AnalyticsTracker as AnalyticsFramework
import articlemenu.ArticleHost
import display.DisplayMode
import base.BindingHolder
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock
import app.di.AppComponent3
import databinding.ArticleContentBinding
import databinding.ArticleViewBinding
import extensions.invisible
import extensions.visible
import javax.inject.Inject
import app.links.Article
import navigation.MainRouter
import pdf.PdfDocumentController
import provider.CollectionProvider
import feed.ArticleProvider as ListCollection
import provider.WrapperListCollection
import config.DataSource as ReaderSettings
import display.ArticleDisplayOptions
import viewutils.applyWindowInsets

/**
 * Implements ArticleHost so menu code can apply a translation to the visible page and read its
 * translated language.
 */
class ArticleFragment : BindingHolder<ArticleViewBinding>(), ArticleHost {
    companion object {
        /**
         * Argument keys: getTranslation reads ARG_TRANSLATION, ARG_POPUP_KEY picks the popup page
         * view, getMode reads BUNDLE_ARG_MODE, and BUNDLE_ARG_NEWSPAPER_MODE affects both the
         * background insets and each page.
         */
        const val ARG_TRANSLATION = "ArticleFragment.translation"
        const val ARG_POPUP_KEY = "ArticleFragment.popupKey"
        const val BUNDLE_ARG_MODE = "ArticleFragment.mode"
        const val BUNDLE_ARG_NEWSPAPER_MODE = "ArticleFragment.newspaperMode"
    }

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var advertisementFramework: AdvertisementFramework

    @Inject
    lateinit var adsRepository: AdsRepository

    @Inject
    lateinit var analyticsTracker: AnalyticsFramework

    /**
     * Created in onBindingCreated and released in onDestroy, so it is null before the view exists
     * and every caller uses a safe call.
     */
    var articlePresenter: ArticleMenuController? = null

    /**
     * Must be set before onAttach; if it is still null when the view is bound, the fragment closes
     * its dialog instead of building the pager.
     */
    var article: Article? = null
    var dataProvider: ListCollection? = null
    var pdfDocumentController: PdfDocumentController? = null
    /**
     * When true, the pager holds only the current article and setupToolsBlock does nothing.
     */
    var singleArticleMode: Boolean = false
    @JvmField
    var rightToLeft: Boolean = false

    /** Java callers' setter of rightToLeft (a plain field for them). */
    fun setRightToLeft(value: Boolean) {
        rightToLeft = value
    }

    /** The page on screen: the pager's page of the current article (each page is tagged with its article's key). */
    val articleDetailsView: ArticleDetailsView?
        get() = view?.let { articleContent().viewPager.findViewWithTag(viewModel.currentArticle.key) }
    var explicitHashtag: String? = null
    var articleId: String? = null

    /**
     * Set to true in onBindingCreated and passed to the tools block's setup.
     */
    var pendingLoad: Boolean = false
    /**
     * Starts true and is set again by scrollByOffset, then cleared once the pager goes idle.
     * onPageSelected rebuilds the tools block only while it is true, so a plain swipe after the
     * first settle does not rebuild it.
     */
    var scrollPending: Boolean = true

    /**
     * The factory is an injected field, so the view model must not be touched before inject runs
     * in onAttach.
     */
    val viewModel: ArticlePagerViewModel by viewModels { viewModelProvider }

    /**
     * Read once, from the singleton component, when the fragment is constructed.
     */
    val settings: ReaderSettings = AppComponent3.getInstance().readerSettings()

    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ArticleViewBinding
        get() = ViewBindingInflater

    override val showSystemUI: Boolean
        get() = false

    fun getMode(): DisplayMode {
        val arguments = arguments
        if (arguments != null) {
            // From API 33 the typed getSerializable is used. Older versions use the untyped call
            // with a safe cast, so a value of the wrong type becomes null. Without arguments, or
            // with no stored mode, the result is TopNews.
            val mode = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable(BUNDLE_ARG_MODE, DisplayMode::class.java)
            } else {
                arguments.getSerializable(BUNDLE_ARG_MODE) as? DisplayMode
            }
            if (mode != null) {
                return mode
            }
        }
        return DisplayMode.TopNews
    }

    private fun createArticleDetailsView(): ArticleDetailsView {
        // A missing popup flag counts as false, which gives the regular page view.
        return if (arguments?.getBoolean(ARG_POPUP_KEY, false) == true) {
            ArticleDetailsView.PopupArticleDetailsView(context, null, articleContent().toolbar, articleContent().bottomToolbar, viewLifecycleOwner)
        } else {
            ArticleDetailsView(context, null, articleContent().toolbar, articleContent().bottomToolbar, viewLifecycleOwner)
        }
    }

    fun getTranslation(): ArticleDisplayOptions.DisplayMode? {
        // Null when there are no arguments or no stored translation mode.
        val arguments = arguments ?: return null
        return if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable(ARG_TRANSLATION, ArticleDisplayOptions.DisplayMode::class.java)
        } else {
            arguments.getSerializable(ARG_TRANSLATION) as? ArticleDisplayOptions.DisplayMode
        }
    }

    override fun applyTranslation(translation: ArticleDisplayOptions.DisplayMode?) {
        articleDetailsView?.loadArticleTranslation(translation)
    }

    override fun getTranslatedLanguageIso(): String {
        // Empty string when no page for the current article is on screen.
        return articleDetailsView?.getTranslatedLanguageIso() ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the view model is set up, because viewModels resolves the
        // injected factory lazily on first access.
        AppComponent3.getInstance().inject(this)

        // Setup runs only when an article was given, but the timer starts in either case.
        article?.let {
            viewModel.setup(dataProvider, it, pdfDocumentController)
        }
        viewModel.startTimer()
    }

    override fun onBindingCreated(binding: ArticleViewBinding) {
        if (article == null) {
            getRouterFragment()?.closeDialog()
            return
        }

        binding.backgroundView.let { view ->
            view.applyWindowInsets()
            view.setOnClickListener { getRouterFragment()?.closeDialog() }
            // In newspaper mode the background does not fit system windows. A missing argument is
            // not true, so the background fits.
            view.fitsSystemWindows = arguments?.getBoolean(BUNDLE_ARG_NEWSPAPER_MODE) != true
        }

        // The controller gets lambdas, so the page and tools block are read when it calls them,
        // not now. The last lambda jumps the pager to a position without animation.
        articlePresenter = ArticleMenuController(
            this,
            { articleDetailsView },
            { binding.articleContent.articleToolsBlock },
            viewModel.provider,
            { position: Int -> binding.articleContent.viewPager.setCurrentItem(position, false) }
        ).apply {
            setArticle(viewModel.currentArticle)
        }

        // "next" moves against the reading direction for right-to-left issues
        binding.articleContent.bNext.setOnClickListener { scrollByOffset(if (rightToLeft) -1 else 1) }
        binding.articleContent.bPrevious.setOnClickListener { scrollByOffset(if (rightToLeft) 1 else -1) }

        (adsRepository.find(AdPlacement.ARTICLE, AdPosition.BOTTOM) as Advertisement.Banner?)?.let { adSpec ->
            binding.articleContent.bannerHolderBottom.addView(advertisementFramework.createBannerView(requireContext(), adSpec))
        }

        // Unwraps a single WrapperListCollection layer to reach a CollectionProvider. A
        // non-default collection's name then becomes the hashtag given to each page.
        var provider = viewModel.provider
        if (provider is WrapperListCollection) {
            provider = provider.wrapped
        }
        val collection: Collection? = (provider as? CollectionProvider)?.collection

        val collectionHashtag = if (collection != null && !collection.isDefault()) collection.name else null
        this.pendingLoad = true
        this.explicitHashtag = collectionHashtag

        articleContent().let { contentBinding ->
            this.articleId = viewModel.currentArticle.articleId
            // Overrides any value set from outside, using the current article's issue; a null
            // issue means left-to-right.
            this.rightToLeft = viewModel.currentArticle.issue?.isRightToLeft() ?: false

            contentBinding.pagePreview.setPdfDocumentController(viewModel.pdfDocumentController)
            contentBinding.viewPager.adapter = ArticlePagerAdapter()
            // The package-level PageChangeListener, given this fragment, is registered alongside
            // the inner one below. The qualified name selects the package class over the inner
            // class of the same name.
            contentBinding.viewPager.registerOnPageChangeCallback(app.article.PageChangeListener(this))
            contentBinding.viewPager.registerOnPageChangeCallback(PageChangeListener())

            analyticsTracker.trackArticleOpened(requireActivity(), viewModel.currentArticle)

            val articleUpdates = viewModel.articleUpdates
            // Each collection runs only while the view lifecycle is at least STARTED. Every
            // emitted list replaces the pager's items.
            m8.d_2.u(viewLifecycleOwner).launchWhenStarted {
                articleUpdates.collect { updateArticles(it) }
            }

            val translationUpdates = viewModel.translationUpdates
            m8.d_2.u(viewLifecycleOwner).launchWhenStarted {
                translationUpdates.collect { applyTranslation(it) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands activity results to the translation controller's handler, if the menu and that
        // handler exist.
        articlePresenter?.translationController?.resultHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, so the controller outlives a destroyed
        // view until the fragment itself goes.
        articlePresenter?.release()
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Returns early if the pager's adapter is not the article adapter, leaving position
            // and buttons unchanged.
            val articles = (articleContent().viewPager.adapter as? ArticlePagerAdapter)?.items ?: return

            viewModel.currentPosition = position

            if (scrollPending) {
                setupToolsBlock(articles.size, position)
            }

            updateNavigationButtons()
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) scrollPending = false
        }
    }

    fun updateArticles(list: List<Article>) {
        val adapter = articleContent().viewPager.adapter as? ArticlePagerAdapter
        if (adapter != null) {
            // Clears and refills the items, then rebinds every page. The buttons are refreshed
            // even when no adapter is set.
            adapter.items.clear()
            val currentArticle = viewModel.currentArticle
            if (singleArticleMode) {
                adapter.items.add(currentArticle)
            } else {
                adapter.items.addAll(list)
            }
            adapter.notifyDataSetChanged()
        }
        updateNavigationButtons()
    }

    /**
     * Under right-to-left reading "next" means a lower position, so the two checks swap.
     * Unavailable buttons are disabled and drawn at alpha 127 instead of 255. With 3 items at
     * position 0 left-to-right, next is enabled (0 < 2) and previous is disabled (0 > 0 is false).
     */
    fun updateNavigationButtons() {
        val nextAvailable: Boolean
        articleContent().bNext.run {
            val pos: Int
            if (rightToLeft) {
                pos = viewModel.currentPosition

                nextAvailable = canMoveBackward(pos)
            } else {
                pos = viewModel.currentPosition

                nextAvailable = canMoveForward(pos)
            }

            isEnabled = nextAvailable
            imageAlpha = if (nextAvailable) 255 else 127
        }

        articleContent().bPrevious.run {
            val disabledAlpha: Int
            val pos: Int
            val previousAvailable: Boolean

            if (rightToLeft) {
                pos = viewModel.currentPosition

                previousAvailable = canMoveForward(pos)
            } else {
                pos = viewModel.currentPosition

                previousAvailable = canMoveBackward(pos)
            }

            isEnabled = previousAvailable

            disabledAlpha = if (previousAvailable) {
                255
            } else {
                127
            }

            imageAlpha = disabledAlpha
        }
    }

    fun setupToolsBlock(articles: Int, currentPosition: Int) {
        // Single-article mode shows no tools block setup.
        if (singleArticleMode) return

        articleContent().let { contentBinding ->
            val toolsBlock: ArticleToolsBlock = contentBinding.articleToolsBlock

            // Posted so the buttons update after the pager finishes its current layout pass.
            contentBinding.viewPager.post { updateNavigationButtons() }
            toolsBlock.setup(viewModel.currentArticle, pendingLoad, object : ArticleToolsBlock.Listener {
                override fun onListen() {
                    // Each callback reads viewModel.currentArticle when tapped, so it acts on the
                    // article on screen at that moment, not at setup.
                    ArticleActions.open(MainRouter.fromContext(context), viewModel.service, viewModel.currentArticle)
                }

                override fun onBookmark() {
                    articlePresenter?.bookmark(viewModel.currentArticle)
                }

                override fun onComment() {
                    articlePresenter?.comment(viewModel.currentArticle)
                }

                override fun onShare(anchor: View) {
                    // The anchor's x and y are its position within its parent.
                    articlePresenter?.share(viewModel.currentArticle, anchor.x.toInt(), anchor.y.toInt(), anchor)
                }

                override fun onTranslate() {
                    articlePresenter?.let { menu ->
                        val article = viewModel.currentArticle
                        menu.translationController?.translate(article)
                    }
                }

            })
        }
    }

    fun scrollByOffset(offset: Int) {
        // Marks the move so onPageSelected rebuilds the tools block. ViewPager2 clamps an
        // out-of-range target to the valid item range.
        scrollPending = true
        articleContent().viewPager.let {
            it.setCurrentItem(it.currentItem + offset, true)
        }
    }

    inner class ArticlePagerAdapter : RecyclerView.Adapter<ArticlePagerAdapter.ArticleViewHolder>() {
        val items = mutableListOf<Article>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
            // Each holder is a full-size FrameLayout whose single child is the page view;
            // ArticleViewHolder depends on that child being at index 0.
            val container = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            }

            createArticleDetailsView().apply {
                // Options are read once per holder. A later change to explicitHashtag does not
                // reach holders already created.
                setNewspaperMode(arguments?.getBoolean(BUNDLE_ARG_NEWSPAPER_MODE) ?: false)
                setPdfController(viewModel.pdfDocumentController)
                setExplicitHashtag(explicitHashtag)
                setListener(articlePresenter)
            }.let {
                container.addView(it)
            }

            return ArticleViewHolder(container)
        }

        override fun onViewRecycled(holder: ArticleViewHolder) {
            super.onViewRecycled(holder)
            // Frees the page's resources when the holder is recycled, before it is bound to
            // another article.
            holder.articleView.releaseResources()
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
            items[position].apply {
                holder.articleView.bindArticle(this, viewModel.service, null, coverImage, getMode(), null)
                // The key tag is what articleDetailsView matches against the current article's
                // key.
                holder.articleView.tag = key
            }
        }

        inner class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val articleView = (view as FrameLayout).getChildAt(0) as ArticleDetailsView
        }
    }

    fun articleContent(): ArticleContentBinding {
        // Valid only while the view binding exists.
        return binding.articleContent
    }

    fun hideAdvertisement() {
        articleContent().let {
            it.adFrameLayout.invisible()
            it.adClose.invisible()
            it.progress.invisible()
            it.adFrame.invisible()
            it.bottomToolbar.visible()
            it.toolbar.visible()
        }
    }

    fun canMoveBackward(position: Int): Boolean {
        // True for positions 1 through count minus 1. With 3 items, position 1 gives true, while 0
        // and 3 give false.
        return position > 0 && position < (articleContent().viewPager.adapter?.itemCount ?: 0)
    }

    fun canMoveForward(position: Int): Boolean {
        // True for positions 0 through count minus 2. With 3 items, positions 0 and 1 give true
        // and 2 gives false; with no adapter or no items it is always false.
        return position >= 0 && position < (articleContent().viewPager.adapter?.itemCount ?: 0) - 1
    }

    /** The direction the navigation buttons step in: forward (+1) unless set back for right-to-left reading. */
    @JvmField var forward: Boolean = true

    /** Moves the pager by step articles, staying within the articles it holds. */
    fun moveBy(step: Int) {
        val pager = articleContent().viewPager
        val count = pager.adapter?.itemCount ?: 0
        val target = pager.currentItem + step
        if (target in 0 until count) {
            pager.setCurrentItem(target, true)
        }
    }
}

package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.callbacks2.ReaderActivity
import app.issue.LibraryItem
import app.links.Article
import com.evsanor.pressreader.android.core.GetIssuesResponse
import app.di.AppComponent3
import com.evsanor.pressreader.android.core.RouterFragment
import host.ActivityHost
import util.ContextUtils

/**
 * The page controller: opens the app's screens in the router a caller gives (sign-in and
 * registration, settings, the start screen), opens web links, and closes screens. Screens find
 * their activity's routers through the companion.
 */
class ArticleActions(@JvmField val context: Context) : app.pages.ArticleActions(), navigation.ArticleActions {

    /** Opens a link outside the app. */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** requestCode -1 asks for no result. */
    fun authorizeAccount(router: RouterFragment?, args: Bundle?, requestCode: Int) {
        // The screen that asked (the router's top) gets the sign-in's result.
        val opener = router?.getTopBaseFragment()
        AppComponent3.getInstance().getNavigationController().openAuthorization(router, args, requestCode).setTargetBaseFragment(opener)
    }

    fun registerAccount(router: RouterFragment?, args: Bundle?, requestCode: Int) {
        val signUp = args ?: Bundle()
        signUp.putBoolean("is_user_signing_up", true)
        AppComponent3.getInstance().getNavigationController().openRegistration(router, signUp, requestCode)
    }

    fun openSignIn(router: RouterFragment?, args: Bundle?, requestCode: Int) {
        authorizeAccount(router, args, requestCode)
    }

    /** Signs in over the screen the context belongs to. */
    fun openSignIn(context: Context) {
        authorizeAccount(getDialogRouter(context), null, -1)
    }

    fun openSettings(router: RouterFragment?) {
        val navigation = AppComponent3.getInstance().getNavigationController()
        navigation.openFragment(router, navigation.getFragmentFactory().createSettingsFragment(), null)
    }

    /** Shows the user's start screen as the router's only screen. */
    @JvmOverloads
    fun openHome(router: RouterFragment?, args: Bundle? = null) {
        AppComponent3.getInstance().getNavigationController().openStartScreen(router, args)
    }

    /** Shows the publication store (the LocalStore tab) as the router's only screen. */
    fun openLocalStore(router: RouterFragment) {
        router.switchTo(app.navigation.NavigationControllerImpl.createTabFragment("LocalStore"))
    }

    /**
     * Opens the publication store on the router: the LocalStore tab when args ask for toLocalStore
     * (the args, such as a custom account's SERVER_URL, go to that tab), the catalogue otherwise.
     * The store is a screen of its own; it returns no result, whatever requestCode says.
     */
    override fun openStore(router: RouterFragment?, args: Bundle?, requestCode: Int) {
        if (router == null) return
        if (args?.getBoolean("toLocalStore") == true) {
            val tab = app.navigation.NavigationControllerImpl.createTabFragment("LocalStore")
            tab.arguments = (tab.arguments ?: Bundle()).apply { putAll(args) }
            router.switchTo(tab)
        } else {
            openCatalog(router)
        }
    }

    /** Closes the screen on top of the router. */
    fun closeFragment(router: RouterFragment) {
        router.getTopBaseFragment()?.let { router.popFragment(it) }
    }

    /** Shows the user's subscriptions over the screen the context belongs to. */
    fun openSubscriptions(context: Context) {
        val navigation = AppComponent3.getInstance().getNavigationController()
        navigation.openFragment(getDialogRouter(context), app.dispatch6.MySubscriptionsFragment(), null)
    }

    /** The authorization screen; signUp opens it for registering, forResult asks for its result. */
    fun openAuthorization(router: RouterFragment?, signUp: Boolean, forResult: Boolean, args: Bundle?) {
        AppComponent3.getInstance().getNavigationController().openSignIn(router, signUp, forResult, args)
    }

    /** Sends the user to sign in (sign up when signUp) before an action that needs an account. */
    fun open(router: RouterFragment?, args: Bundle?, signUp: Boolean) {
        AppComponent3.getInstance().getNavigationController().openSignIn(router, signUp, false, args)
    }

    /** Opens the article pager on the article. */
    fun openArticleDetails(router: RouterFragment?, article: Article) {
        router?.openFragment(app.article.ArticleFragment().apply { this.article = article })
    }

    /** Opens the article pager on currentArticle, one of the provider's articles. */
    fun showArticles(router: RouterFragment?, articleProvider: provider.ArticleProvider, currentArticle: Article) {
        router?.openFragment(app.article.ArticleFragment().apply {
            this.article = currentArticle
            dataProvider = object : feed.ArticleProvider {
                override fun getLoadedArticles() = articleProvider.articles()
                override fun isEndReached() = true
                override fun loadMore(): io.reactivex.Single<List<Article>> = io.reactivex.Single.just(emptyList())
            }
        })
    }

    /**
     * Opens the collections list in the router; the picked collection comes back to the router's
     * "collections" result listener (HomeFragment, CollectionPagerFragment) as SELECTED_COLLECTION.
     */
    fun openCollectionsDialog(router: RouterFragment?, args: Bundle?) {
        router?.let { openPicker(it, app.collections.CollectionsFragment(), args, "collections") }
    }

    /**
     * Opens the channels list in the router; args may carry CHANNEL_CIDS. The picked source comes
     * back to the router's "channels" result listener (HomeFragment, CollectionPagerFragment) as SELECTED_CID.
     */
    fun openChannelsDialog(router: RouterFragment?, args: Bundle?) {
        router?.let { openPicker(it, channels.ChannelsFragment(), args, "channels") }
    }

    /**
     * Opens a picker in the router, unless that picker shows there already; what it picks goes to
     * the router's result listener of resultKey.
     */
    private fun openPicker(router: RouterFragment, picker: base.BaseFragment, args: Bundle?, resultKey: String) {
        if (router.getTopBaseFragment()?.javaClass == picker.javaClass) {
            return
        }
        args?.let { picker.args.putAll(it) }
        picker.setCustomTargetController { _, resultCode, data ->
            val extras = data?.extras
            if (resultCode == Activity.RESULT_OK && extras != null) {
                router.childFragmentManager.setFragmentResult(resultKey, extras)
            }
            true
        }
        router.openFragment(picker)
    }

    /** Builds the screens that callers open themselves (NavigationController's factory). */
    val fragmentFactory: app.navigation.NavigationController.FragmentFactory
        get() = AppComponent3.getInstance().getNavigationController().getFragmentFactory()

    /** Opens the order screen of the title cid, on the issue of date when one is given. */
    fun openTitle(router: RouterFragment?, cid: String?, date: java.util.Date?) {
        openOrder(router, cid, date, null)
    }

    /** Opens the order screen listing the title's issues under the given toolbar title, from the issue of date. */
    fun openIssues(router: RouterFragment?, cid: String?, date: java.util.Date?, title: String?) {
        openOrder(router, cid, date, title)
    }

    private fun openOrder(router: RouterFragment?, cid: String?, date: java.util.Date?, title: String?) {
        val args = Bundle()
        args.putString("new_order_cid", cid)
        title?.let { args.putString("title", it) }
        date?.let { args.putString("new_order_date", java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(it)) }
        router?.openFragment(app.order.OrderFragment().apply { this.args.putAll(args) })
    }

    /** Opens the search screen over the router with no query. */
    fun openSearch(router: RouterFragment?) {
        openSearch(router, Intent())
    }

    /** Opens the article pager on the article; the collection repository is the list the article came from. */
    fun openArticle(router: RouterFragment?, article: Article, collectionRepository: app.collections.CollectionRepository?) {
        router?.openFragment(app.article.ArticleFragment().apply {
            this.article = article
            dataProvider = collectionRepository?.let { feed.FeedArticleProvider(it, article) }
        })
    }

    /** Opens the publications catalogue (the publications hub) over the router. */
    fun openCatalog(router: RouterFragment?) {
        router?.openFragment(app.publications.hub.PublicationsHubFragment())
    }

    /** Opens the publications catalogue's full-screen search on the filter (a list toolbar's search icon). */
    fun openCatalog(router: RouterFragment?, filter: com.evsanor.pressreader.android.core.catalog.NewspaperFilter, showAll: Boolean) {
        showPublications(router, filter, showAll)
    }

    /**
     * Opens the publications picker (the catalogue; args' MODE_KEY picks choose or edit mode); its
     * result comes back under requestCode to the returned screen's target controller.
     */
    fun showChoosePublications(router: RouterFragment?, args: Bundle?, requestCode: Int): base.BaseFragment {
        val fragment = catalog.CatalogFragment()
        args?.let { fragment.args.putAll(it) }
        fragment.args.putInt(base.BaseFragment.KEY_REQUEST_FOR_RESULT, requestCode)
        router?.openFragment(fragment)
        return fragment
    }

    /**
     * Opens the publications list of the filter (all its titles, sorted and paged). categorySelected
     * says the filter has a category or subcategory; showAll that the list starts on all its titles.
     */
    fun openPublicationsCatalog(router: RouterFragment?, filter: com.evsanor.pressreader.android.core.catalog.NewspaperFilter, categorySelected: Boolean, showAll: Boolean) {
        openBookCatalog(router, filter)
    }

    /** Opens the list (PublicationsListFragment) of the books or titles the filter selects. */
    fun openBookCatalog(router: RouterFragment?, filter: com.evsanor.pressreader.android.core.catalog.NewspaperFilter) {
        val list = app.publications.hub.PublicationsListFragment()
        list.args.putParcelable("filter", filter)
        router?.openFragment(list)
    }

    /** Opens the details of the book that args carry under "BookDetailsFragment.Book". */
    fun openBookDetails(router: RouterFragment?, args: Bundle) {
        router?.openFragment(books.BookDetailsFragment.newInstance(args))
    }

    /** Closes the page (article pager) on top of the router. */
    fun dismissPage(router: RouterFragment?) {
        router?.let { closeFragment(it) }
    }

    /** The page reader's intent for a library issue. */
    fun createIssueIntent(item: LibraryItem): Intent =
        Intent(context, com.evsanor.pressreader.android.NewspaperView::class.java).putExtra("issue_id", item.issueId)

    /** The page reader's intent for a library issue, as the web pages ask for it. */
    fun createIntent(item: LibraryItem): Intent = createIssueIntent(item)

    /** The document reader's intent for a book; preview opens its preview. */
    fun createBookIntent(book: com.evsanor.pressreader.android.core.catalog.books.model.Book, preview: Boolean): Intent =
        Intent(context, com.evsanor.pressreader.android.documents.DocumentReaderActivity::class.java)
            .putExtra("book_id", book.id).putExtra("preview", preview)

    /** Opens the payment screen of the order args carry (get_issues_result) in the activity's dialog router, over the order screen, else in router. */
    fun openPayment(router: RouterFragment?, args: Bundle?) {
        (getDialogRouter(router?.activity) ?: router)?.openFragment(app.service.callbacks.PaymentFragment().apply {
            viewModelProvider = AppComponent3.getInstance().getViewModelFactory()
            args?.let { this.args.putAll(it) }
        })
    }

    /** An issue that didn't open needs an order: its reply goes to the payment screen over the fragment's screen. */
    fun handleResponse(fragment: Fragment?, response: GetIssuesResponse, openAfterPurchase: Boolean) {
        response.openAfterPurchase = openAfterPurchase
        val args = Bundle()
        args.putParcelable(app.service.callbacks.PaymentFragment.ARG_ISSUES_RESULT, response)
        openPayment(getRouter(fragment?.context), args)
    }

    /** Opens the bundles on offer for the titles args name (cids). */
    fun openBundles(router: RouterFragment?, args: Bundle?) {
        router?.openFragment(app.payment.BundlesPaymentOptionsFragment().apply {
            viewModelProvider = AppComponent3.getInstance().getViewModelFactory()
            args?.let { this.args.putAll(it) }
        })
    }

    /** Shows the start screen as the router's only screen. */
    fun openMain(router: RouterFragment?) = openHome(router)

    /** Shows the user's info, the current account's details, over the router (the end of an order that asked for it). */
    fun showFragment(router: RouterFragment?) {
        AppComponent3.getInstance().getServiceManager().getCurrentService()?.let { router?.openFragment(app.dispatch.AccountDetailsFragment.newInstance(it, true, false)) }
    }

    /**
     * Opens the accounts screen (the accounts and device activations of this device, where the
     * account screen's device management leads); hideToolbar hides its toolbar where it is shown as a modal.
     */
    fun showAccount(router: RouterFragment?, args: Bundle?, hideToolbar: Boolean) {
        router?.openFragment(app.dispatch.AccountsFragment().apply {
            args?.let { this.args.putAll(it) }
            this.args.putBoolean("hide_toolbar", hideToolbar)
        })
    }

    /** Opens the articles hub. */
    fun openArticles(router: RouterFragment?) {
        router?.openFragment(articles.ArticlesHubFragment())
    }

    /** The publication picker (the catalogue in choose or edit mode); its result comes back under requestCode. */
    fun showPublicationPicker(router: RouterFragment?, args: Bundle?, requestCode: Int): base.BaseFragment =
        showChoosePublications(router, args, requestCode)

    /** Opens the collection picked for the profile: its articles as a feed page over the router. */
    fun openCollection(router: RouterFragment?, cid: String?, collection: com.evsanor.pressreader.android.reading.nativeflow.model.Collection, profileId: String) {
        val page = homefeed.HomeFeedFragment()
        page.arguments = Bundle().apply {
            putParcelable(app.pager.CollectionPagerAdapter.ARG_COLLECTION, collection)
            putString("COLLECTIONS_CID", cid)
            putString("SELECTED_COLLECTION_PROFILE_ID", profileId)
        }
        router?.openFragment(page)
    }

    /** Opens the title the user picked (its order screen on the latest issue). */
    fun openSelectedCid(router: RouterFragment?, cid: String) = openTitle(router, cid, null)

    /** Opens the ordered issue in the page reader once the order went through. */
    fun openIssues(activity: ReaderActivity, response: GetIssuesResponse) {
        AppComponent3.getInstance().getLibraryManager().findItem(response.getCid(), response.getIssueDate())?.let {
            activity.startActivity(createIssueIntent(it))
        }
    }

    /** The tag a screen is added to its router under. */
    override fun tagFor(fragment: Fragment): String = fragment.javaClass.name

    /** Opens the search screen over the router; the intent's extras (search_text, issue_cid, requestForResult) are its args. */
    fun openSearch(router: RouterFragment?, intent: Intent) {
        val navigation = AppComponent3.getInstance().getNavigationController()
        val params = navigation.getFragmentFactory().create("search")
        navigation.openFragment(router, navigation.get(params), intent.extras)
    }

    /** Opens the order screen of the title's issue of that date (yyyyMMdd); requestCode -1 asks for no result. */
    fun openIssue(router: RouterFragment?, cid: String?, issueId: String?, issueDate: String?, requestCode: Int) {
        val navigation = AppComponent3.getInstance().getNavigationController()
        val args = Bundle()
        args.putString("cid", cid)
        args.putString("issue_id", issueId)
        args.putString("issue_date", issueDate)
        if (requestCode != -1) args.putInt("requestForResult", requestCode)
        val params = navigation.getFragmentFactory().create("order")
        navigation.openFragment(router, navigation.get(params), args)
    }

    /** Opens the article pager on the article in the activity's main router (its dialog router while that shows a screen). */
    fun openArticle(activity: Activity?, article: Article) {
        openArticleDetails(activity, null, article, null)
    }

    /**
     * Opens the article pager from a list of results in the activity's main router (its dialog
     * router while that shows a screen). The pager
     * picks its display mode itself, so displayMode and loader only matter to callers that keep
     * them; nothing opens without an article.
     */
    fun openArticleDetails(
        activity: Activity?,
        displayMode: display.ArticleDisplayOptions.DisplayMode?,
        article: Article?,
        loader: app.collections.ArticleListLoader?
    ) {
        if (article == null) return
        // Over a screen of the dialog router (the search), the article opens there, on top.
        val host = activity as? ActivityHost
        openArticleDetails(host?.getDialogRouter()?.takeIf { it.hasChild() } ?: host?.getMainRouter(), article)
    }

    /** The article's menu (save, share, …) over the router's screen; nothing without an article or screen. */
    fun showArticleOptions(router: RouterFragment?, article: Article?) {
        val anchor = router?.view ?: return
        if (article == null) return
        menu.ArticleMenu(anchor.context).show(article, 0, 0, anchor, true)
    }

    /** Shows the user's start screen as the only screen of the activity's main router. */
    fun openHome(activity: Activity?, clearSearch: Boolean, animate: Boolean, args: Bundle?) {
        openHome((activity as? ActivityHost)?.getMainRouter(), args)
    }

    /**
     * Opens one feed section: its articles as a feed page (its id and title in the arguments) over
     * the router, or over the dialog router's screen while that shows one.
     */
    fun openSection(router: RouterFragment?, section: com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection) {
        val page = homefeed.HomeFeedFragment()
        page.arguments = Bundle().apply {
            putString("section_id", section.id)
            putString("section_title", section.title)
        }
        ((router?.activity as? ActivityHost)?.getDialogRouter()?.takeIf { it.hasChild() } ?: router)?.openFragment(page)
    }

    /** Goes back in the activity the controller's context belongs to, if it has one. */
    override fun onBackPressed() {
        getActivity(context)?.onBackPressed()
    }

    /** Opens the link over the activity, or as a new task from the controller's context. */
    override fun openLink(activity: Activity?, url: String?) {
        if (url == null) return
        if (activity != null) {
            openUrl(activity, url)
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        @JvmStatic
        fun getActivity(context: Context?): Activity? = context?.let { ContextUtils.getActivity(it) }

        /** The main router of the activity behind the context, or null. */
        @JvmStatic
        fun getRouter(context: Context?): RouterFragment? = (getActivity(context) as? ActivityHost)?.getMainRouter()

        /** The router an activity's flows open their screens over (its dialog router), or null. */
        @JvmStatic
        fun routerFor(activity: Activity?): RouterFragment? = getDialogRouter(activity)

        /**
         * Sign-in over the activity's dialog router, in the form Java callers give Kotlin's default
         * arguments: each set bit of mask (2 signUp, 4 forResult, 8 args) takes that argument's
         * default (false, false, null); marker is unused.
         */
        @JvmStatic
        fun open(actions: ArticleActions, activity: Activity, signUp: Boolean, forResult: Boolean, args: Bundle?, mask: Int, marker: Any?) =
            actions.openAuthorization(getDialogRouter(activity), signUp && mask and 2 == 0, forResult && mask and 4 == 0,
                if (mask and 8 == 0) args else null)

        /** The screen on top of the activity's main router, or null. */
        @JvmStatic
        fun fragmentOf(activity: ReaderActivity): Fragment? = (activity as? ActivityHost)?.getMainRouter()?.getTopBaseFragment()

        /** The router a search opened from the screen is shown in: its main router. */
        @JvmStatic
        fun searchRouter(context: Context?): RouterFragment? = getRouter(context)

        /** The router an issue opened from the screen is shown in: its main router. */
        @JvmStatic
        fun issueRouter(context: Context?): RouterFragment? = getRouter(context)

        @JvmStatic
        fun getDialogRouter(context: Context?): RouterFragment? = (getActivity(context) as? ActivityHost)?.getDialogRouter()
    }

    /**
     * Opens the full-screen publications search on the filter (the hub's search, a list's search
     * icon), on the filter's search text when it has one.
     */
    fun showPublications(router: RouterFragment?, filter: com.evsanor.pressreader.android.core.catalog.NewspaperFilter, showAll: Boolean) {
        router?.openFragment(app.ui.search.SearchFragment(Bundle().apply { putParcelable("filter", filter) }))
    }

    /**
     * Opens the order screen of the title cid, on the named service when given and on the issue
     * of date (yyyy-MM-dd) when given; requestCode -1 asks for no result.
     */
    fun openOrder(router: RouterFragment?, cid: String?, serviceName: String?, date: String?, requestCode: Int) {
        val args = Bundle()
        args.putString("new_order_cid", cid)
        serviceName?.let { args.putString("service_name", it) }
        date?.let {
            val parsed = try {
                java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(it)
            } catch (e: java.text.ParseException) {
                null
            }
            parsed?.let { d -> args.putString("new_order_date", java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(d)) }
        }
        if (requestCode != -1) args.putInt("requestForResult", requestCode)
        router?.openFragment(app.order.OrderFragment().apply { this.args.putAll(args) })
    }

    /**
     * Opens the screen named by key (a deep link's forceOpenFragment) with the intent's extras as
     * its args, in router, or in dialogRouter when there is no router.
     */
    fun openFragment(router: RouterFragment?, dialogRouter: RouterFragment?, key: String, intent: Intent?) {
        val navigation = AppComponent3.getInstance().getNavigationController()
        val params = navigation.getFragmentFactory().create(key)
        navigation.openFragment(router ?: dialogRouter, navigation.get(params), intent?.extras)
    }

    /** The sign-in a payment screen asks for (args carry return_to_payment); the same as openSignIn. */
    fun navigate(router: RouterFragment?, args: Bundle?, requestCode: Int) {
        openSignIn(router, args, requestCode)
    }

    /**
     * The button of My Subscriptions' sign-in block: the subscriptions of an account show once it
     * is signed in, so this opens the sign-in over the router.
     */
    fun showSubscriptionOptions(router: RouterFragment?) {
        openSignIn(router, null, -1)
    }

    /** A device authorization run from activity, showing its dialogs there. */
    fun create(activity: Activity): app.service.auth.DeviceAuthorizationController =
        app.service.auth.DeviceAuthorizationController(activity, false)
}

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
class ArticleActions(@JvmField val context: Context) {

    /** Opens a link outside the app. */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** requestCode -1 asks for no result. */
    fun authorizeAccount(router: RouterFragment?, args: Bundle?, requestCode: Int) {
        AppComponent3.getInstance().getNavigationController().openAuthorization(router, args, requestCode)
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
        openArticleDetails(router, currentArticle)
    }

    /** Closes the page (article pager) on top of the router. */
    fun dismissPage(router: RouterFragment?) {
        router?.let { closeFragment(it) }
    }

    /** The page reader's intent for a library issue. */
    fun createIssueIntent(item: LibraryItem): Intent =
        Intent(context, com.evsanor.pressreader.android.NewspaperView::class.java).putExtra("issue_id", item.issueId)

    /** Opens the ordered issue in the page reader once the order went through. */
    fun openIssues(activity: ReaderActivity, response: GetIssuesResponse) {
        AppComponent3.getInstance().getLibraryManager().findItem(response.getCid(), response.getIssueDate())?.let {
            activity.startActivity(createIssueIntent(it))
        }
    }

    /** The tag a screen is added to its router under. */
    fun tagFor(fragment: Fragment): String = fragment.javaClass.name

    companion object {
        @JvmStatic
        fun getActivity(context: Context?): Activity? = context?.let { ContextUtils.getActivity(it) }

        /** The main router of the activity behind the context, or null. */
        @JvmStatic
        fun getRouter(context: Context?): RouterFragment? = (getActivity(context) as? ActivityHost)?.getMainRouter()

        /** The router an activity's flows open their screens over (its dialog router), or null. */
        @JvmStatic
        fun routerFor(activity: Activity?): RouterFragment? = getDialogRouter(activity)

        /** The screen on top of the activity's main router, or null. */
        @JvmStatic
        fun fragmentOf(activity: ReaderActivity): Fragment? = (activity as? ActivityHost)?.getMainRouter()?.getTopBaseFragment()

        @JvmStatic
        fun getDialogRouter(context: Context?): RouterFragment? = (getActivity(context) as? ActivityHost)?.getDialogRouter()
    }
}

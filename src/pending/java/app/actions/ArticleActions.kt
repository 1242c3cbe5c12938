package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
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

    /** Closes the screen on top of the router. */
    fun closeFragment(router: RouterFragment) {
        router.getTopBaseFragment()?.let { router.popFragment(it) }
    }

    /** The tag a screen is added to its router under. */
    fun tagFor(fragment: Fragment): String = fragment.javaClass.name

    companion object {
        @JvmStatic
        fun getActivity(context: Context?): Activity? = context?.let { ContextUtils.getActivity(it) }

        /** The main router of the activity behind the context, or null. */
        @JvmStatic
        fun getRouter(context: Context?): RouterFragment? = (getActivity(context) as? ActivityHost)?.getMainRouter()

        @JvmStatic
        fun getDialogRouter(context: Context?): RouterFragment? = (getActivity(context) as? ActivityHost)?.getDialogRouter()
    }
}

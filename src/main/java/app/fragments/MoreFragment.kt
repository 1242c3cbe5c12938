/*
 * Builds the More tab: a column of rows (account, sign in or out, subscriptions, settings, about,
 * feedback, customer service, an online link, or rows from a nav bar configuration), each opening
 * its screen inside a child RouterFragment held in the layout. onCreateView creates the
 * AccountActions helper; onViewCreated then finds the router, seeds a default screen in the
 * two-pane layout, sets row visibility from AppConfig and subscribes to the service streams held
 * by serviceHolder. Sign-in state, network changes and router back-stack changes all lead back to
 * setupSignInButtons, setupAccountButton and updateSelectedTab, which redraw the rows and the
 * highlight. childRouterFragment is only set in onViewCreated, so back handling, navigation and
 * results need a created view.
 */
package app.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.Service
import base.BaseFragment
import base.BindingHolder
import com.evsanor.pressreader.android.publications.model.NavBarConfiguration
import com.evsanor.pressreader.android.view.AvatarView
import about.AboutFragment
import app.dispatch.AccountDetailsFragment
import app.dispatch.AccountsFragment2 as AccountsFragment
import config.AppConfig
import app.di.AppComponent3
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import menu.MenuItemResolver
import app.navigation.NavigationController
import app.core.NetworkUtils
import profile.AccountActions
import app.repository.UserProfileRepository
import router.RouterCallbacks
import services.ServiceHolder
import settings.SettingsFragment
import app.account.AuthorizationFragment as SignInFragment
import subscriptions.CustomerServiceFragment
import app.dispatch6.MySubscriptionsFragment
import utils.NavigationUtils
import profile.AccountDetailsView

class MoreFragment : BaseFragment(), AccountDetailsView, AccountDetailsFragment.ParentListener,
    AccountsFragment.AccountsHost {
    /**
     * Holds the subscriptions made in onViewCreated; clear() ends them but leaves the composite
     * usable for the next view.
     */
    @JvmField var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * True when the inflated layout contains a master_detail view; it drives toolbar hiding,
     * divider visibility and row highlighting.
     */
    @JvmField var isMasterDetail = false
    /**
     * Source of the current Service and of the authentication, trial sign-in and error streams
     * this screen listens to.
     */
    private val serviceHolder: ServiceHolder = ServiceHolder()
    private lateinit var userProfileRepository: UserProfileRepository
    private lateinit var avatarUploadPresenter: AccountActions
    /**
     * Assigned in onViewCreated from the child_fragment_container view; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childRouterFragment: RouterFragment
    /**
     * AppConfig read once when the fragment is constructed; every visibility rule below reads from
     * it.
     */
    @JvmField var moreViewModel : AppConfig = AppComponent3.getInstance().getConfig()
    private val menuItemResolver = MenuItemResolver(getPageController())

    /**
     * Returns null while the holder has no service; every account row treats that as signed out.
     */
    override fun getCurrentService(): Service? {
        return serviceHolder.service
    }

    override fun handleBack(): Boolean {
        // Delegates only when the router holds at least one screen; false lets the caller handle
        // back itself.
        if (childRouterFragment.childCount >= 1) {
            return childRouterFragment.handleBack()
        }
        return false
    }

    /**
     * The top screen is the last entry in childFragments; null when the router is empty or the top
     * is not a BaseFragment.
     */
    private fun getCurrentChildFragment(): BaseFragment? {
        return if (childRouterFragment.hasChild()) {
            childRouterFragment.childFragments[childRouterFragment.childCount - 1] as? BaseFragment
        } else {
            null
        }
    }


    /**
     * Example: authorization enabled with allowSettings false gives false, so the Settings row is
     * hidden and About becomes the default screen.
     */
    private fun shouldShowSettingsButton(): Boolean {
        val config = AppComponent3.getInstance().getConfig()
        return !config.authorization.isEnabled || config.authorizationOptions.allowSettings
    }


    /**
     * Asks for confirmation before deleting the account; nothing is shown unless both the activity
     * and a service exist, and only "yes" calls deleteAccount.
     */
    override fun onClose() {
        activity?.let { activity ->
            getCurrentService()?.let { service ->
                val builder =
                    AlertDialog.Builder(
                        activity,
                        R.style.Theme_Pressreader_Info_Dialog_Alert
                    )
                builder.setTitle(R.string.delete_account_confirmation_title)
                    .setMessage(R.string.delete_account_confirmation_body)
                    .setPositiveButton(
                        R.string.btn_yes
                    ) { _, _ ->
                        avatarUploadPresenter.deleteAccount(activity, service)
                    }
                    .setNegativeButton(
                        R.string.btn_no
                    ) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * The result goes to the avatar helper first, then to the top child screen, so a child that
     * started the request also gets it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        avatarUploadPresenter.handleActivityResult(requestCode, data)
        getCurrentChildFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val component = AppComponent3.getInstance()
        component?.let { userProfileRepository = it.getUserProfileRepository() }
        // The service passed here can still be null; updateAccountViews hands the helper the
        // service once one appears.
        avatarUploadPresenter = AccountActions(this, userProfileRepository, getCurrentService(), activity)
        return inflater.inflate(R.layout.oem_more, container, false)
    }

    override fun onDestroyView() {
        // The subscriptions capture this view, so they end with it; the composite serves the next view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onRefreshRequested() {
    }

    /**
     * Closing the child dialog is skipped while NavigationUtils blocks navigate-up.
     */
    override fun onNavigateUp() {
        if (!NavigationUtils.isNavigateUpBlocked()) {
            childRouterFragment.closeDialog()
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-marks the MORE section on every resume, so returning from another section restores
        // the selection.
        navController.setSelectedSection(this, NavigationController.Section.MORE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so they do not fall through to views behind this
        // screen.
        view.isClickable = true

        isMasterDetail = view.findViewById<View>(R.id.master_detail) != null

        childRouterFragment =
            view.findViewById<FragmentContainerView>(R.id.child_fragment_container)
                .getFragment<RouterFragment>()

        // Any push or pop in the router re-runs the highlight, so the selected row follows the top
        // screen.
        childRouterFragment.callbacks = RouterCallbacks().apply {
            onBackStackChanged = { updateSelectedTab(view) }
        }
        // Only the two-pane layout needs a screen shown from the start; a router that already
        // holds screens is left as it is.
        if (isMasterDetail) {
            if (!childRouterFragment.hasChild()) {
                val currentFragment = getCurrentChildFragment()

                // An existing top screen of the default class is reused; otherwise a new Settings
                // or About screen is made, and Settings gets hideToolbar because the row list
                // already frames it.
                val fragmentToShow = if (currentFragment?.javaClass == getDefaultFragmentClass()) {
                    currentFragment
                } else {
                    getDefaultFragmentClass().newInstance().apply {
                        if (this is SettingsFragment) {
                            args.putBoolean(
                                "hideToolbar",
                                isMasterDetail
                            )
                        }
                    }
                }

                // With a deeper stack topped by another screen, the bottom entry is replaced by
                // the default and the whole list pushed again, so the top stays. Example: [About,
                // Subscriptions] with Settings as default becomes [Settings, Subscriptions].
                if (childRouterFragment.childCount > 1 && currentFragment != null && currentFragment.javaClass != getDefaultFragmentClass()) {
                    val list = mutableListOf<BaseFragment>().apply {
                        addAll(childRouterFragment.childFragments.map { it as BaseFragment })
                        set(0, fragmentToShow)
                    }
                    childRouterFragment.pushFragments(list) { }
                } else {
                    childRouterFragment.switchTo(fragmentToShow)
                }

            }
        }
        // Screens the router already holds get the toolbar setting for the current layout; each
        // screen type takes it through its own key or setter.
        if (childRouterFragment.hasChild()) {
            childRouterFragment.childFragments.forEach { fragment ->
                when (fragment) {
                    is SettingsFragment -> fragment.args.putBoolean(
                        "hideToolbar",
                        isMasterDetail
                    )

                    is MySubscriptionsFragment -> {
                        fragment.setToolbarHidden(isMasterDetail)
                    }
                    is AccountDetailsFragment -> {
                        fragment.args.putBoolean(
                            "hide_toolbar",
                            isMasterDetail
                        )
                        // Args alone do not change a screen that is already showing, so its
                        // toolbar is refreshed at once.
                        fragment.updateToolbarVisibility()
                    }
                }
            }
        }

        // The subscriptions row needs showSubscriptions on and user features not hidden; otherwise
        // it is removed from the layout with GONE.
        if (moreViewModel.account.showSubscriptions && !moreViewModel.general.hideUserFeatures) {
            val btnSubscriptions =
                view.findViewById<FrameLayout>(R.id.button_subscriptions)
            btnSubscriptions.visibility = View.VISIBLE

            btnSubscriptions.setOnClickListener { childRouterFragment.switchTo(MySubscriptionsFragment()) }

        } else {
            val btnSubscriptions =
                view.findViewById<FrameLayout>(R.id.button_subscriptions)
            btnSubscriptions.visibility = View.GONE
        }

        val onlineViewConfig = moreViewModel.general.onlineView
        // The online link row appears only when its type is More and the link is non-empty; a tap
        // hands the link to whatever app handles ACTION_VIEW.
        if (onlineViewConfig.type == AppConfig.OnlineViewType.More && onlineViewConfig.link.isNotEmpty()) {
            view.findViewById<TextView>(R.id.button_online_view_title).text =
                moreViewModel.general.onlineView.title

            view.findViewById<View>(R.id.button_online_view).setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(moreViewModel.general.onlineView.link)))
            }
        } else {
            view.findViewById<View>(R.id.button_online_view).visibility = View.GONE
        }

        // Same rule as shouldShowSettingsButton; the hidden Settings row keeps no listener.
        if (shouldShowSettingsButton()) {
            view.findViewById<View>(R.id.button_settings)
                .setOnClickListener { childRouterFragment.switchTo(SettingsFragment()) }
        } else {
            view.findViewById<View>(R.id.button_settings).visibility = View.GONE
        }

        // Feedback opens the customer service screen and re-highlights at once instead of waiting
        // for the back-stack callback.
        view.findViewById<View>(R.id.button_feedback)
            .setOnClickListener {
                childRouterFragment.switchTo(CustomerServiceFragment())
                updateSelectedTab(view)
            }
        view.findViewById<View>(R.id.button_about).setOnClickListener { childRouterFragment.switchTo(AboutFragment()) }

        // Customer service stays visible only when enabled and a support contact is configured
        if (moreViewModel.features.customerService) {
            if (moreViewModel.account.supportUrl.isNullOrEmpty() && moreViewModel.account.supportEmail.isNullOrEmpty()) {
                view.findViewById<View>(R.id.button_customer_service).visibility = View.GONE
            }
        } else {
            view.findViewById<View>(R.id.button_customer_service).visibility = View.GONE
        }
        // The listener is attached even when the row is hidden, so showing it later needs no extra
        // wiring.
        view.findViewById<View>(R.id.button_customer_service)
            .setOnClickListener { childRouterFragment.switchTo(CustomerServiceFragment()) }


        // Draws the account rows from the current state before any stream emits.
        setupSignInButtons(view)
        setupAccountButton(view)

        // Authentication changes redraw the account rows; observeOn moves the work to the main
        // thread because it touches views.
        disposables.add(
            serviceHolder.serviceAuthenticationObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateAccountViews(view) }
        )
        disposables.add(
            serviceHolder.signInOfTrialAccountResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateAccountViews(view) }
        )
        // Error codes refresh only the profile name and read the fragment's current view, so
        // nothing runs once the view is gone.
        disposables.add(
            serviceHolder.serviceErrorCodeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { this@MoreFragment.view?.let { updateProfileName(it) } }
        )
        // Connectivity changes redraw the sign-in row, which enables or greys out the button.
        disposables.add(
            NetworkUtils.subscribeNetworkChanges { setupSignInButtons(view) }
        )
        updateSelectedTab(view)

        val selectableButtons = view.findViewById<LinearLayout>(R.id.selectable_buttons)
        val selectableButtonsConfigurable = view.findViewById<LinearLayout>(R.id.selectable_buttons_configurable)

        // With a nav bar configuration the fixed rows are hidden and emptied, and rows are built
        // from the folded items instead.
        if (NavBarConfiguration.isConfigExists()) {
            selectableButtons.isVisible = false
            selectableButtons.removeAllViews()
            selectableButtonsConfigurable.isVisible = true

            val foldedItems = NavBarConfiguration.getFoldedItems()
            // Items with no type, or a type name the resolver does not know, are skipped; the
            // index counts within the whole folded list, skipped items included.
            foldedItems?.forEachIndexed { index, item ->
                item.type?.let { type ->
                    menuItemResolver.items[type.name]?.let { combinedType ->
                        val isLastItem = foldedItems.size - 1 == index

                        val menuItemView =
                            LayoutInflater.from(activity).inflate(
                                R.layout.oem_more_menu_item,
                                view.findViewById(R.id.selectable_buttons_configurable),
                                false
                            )
                        // The row takes the resolver's legacy id, so lookups by id, as in
                        // updateSelectedTab, can reach it.
                        menuItemView.id = combinedType.legacyItem
                        val iconView: ImageView = menuItemView.findViewById(R.id.icon)
                        // A configured icon overrides the type's default drawable; with no icon,
                        // or one the resolver cannot map, the default is used.
                        val icon = item.icon?.let { menuItemResolver.getIcon(it) }
                        iconView.setImageResource(icon?.resId ?: combinedType.drawable.resId)

                        val titleView: TextView = menuItemView.findViewById(R.id.text)
                        // A configured title names a string resource, with a leading "PR.Android."
                        // removed first: "PR.Android.settings" is looked up as "settings".
                        // getIdentifier returns 0 for an unknown name, which falls back to the
                        // type's legacy text.
                        val customTitle =
                            item.title?.let { text ->
                                val resources = menuItemView.resources
                                val identifier =
                                    resources.getIdentifier(
                                        if (text.startsWith("PR.Android.")) text.substringAfter("PR.Android.", text) else text,
                                        "string",
                                        requireActivity().packageName
                                    )
                                identifier.takeIf { it != 0 }
                            }
                        titleView.setText(customTitle ?: combinedType.legacyText)

                        val divider: View = menuItemView.findViewById(R.id.divider)
                        // Dividers are drawn only in the two-pane layout, and not below the last
                        // folded item.
                        divider.isVisible = !isLastItem && isMasterDetail
                        menuItemView.setOnClickListener {
                            // The resolver performs the row's action; the highlight is then
                            // updated for the new top screen.
                            menuItemResolver.onItemClicked(combinedType, item, menuItemView)
                            updateSelectedTab(view)
                        }

                        selectableButtonsConfigurable.addView(menuItemView)
                    }
                }
            }
            updateSelectedTab(view)
        } else {
            selectableButtons.isVisible = true

            selectableButtonsConfigurable.isVisible = false
            selectableButtonsConfigurable.removeAllViews()
            // In the fixed list the six dividers are shown only in the two-pane layout and are
            // GONE otherwise.
            listOf(
                R.id.divider,
                R.id.divider1,
                R.id.divider2,
                R.id.divider3,
                R.id.divider4,
                R.id.divider5
            ).map {
                view.findViewById<View>(it)
            }.forEach { view -> view.visibility = if (isMasterDetail) View.VISIBLE else View.GONE }
        }
    }

    /**
     * Redraws the account rows. The helper gets the service only when one exists, so after a
     * sign-out it keeps the previous service.
     */
    private fun updateAccountViews(view: View) {
        setupSignInButtons(view)
        setupAccountButton(view)
        if (getCurrentService() != null) {
            avatarUploadPresenter.service = getCurrentService()
        }
    }

    /**
     * Shown needs showAccount on and user features not hidden, then neither
     * guests-disallowed-and-not-authorized nor authorization-enabled-without-sign-in. Example:
     * showAccountForGuests false with an unauthorized service hides the row.
     */
    private fun setupAccountButton(view: View) {
        val isEnabled = getCurrentService() != null
        val accountButton = view.findViewById<FrameLayout>(R.id.button_account)
        val account = moreViewModel.account
        var isShown = true
        if (account.showAccount && !moreViewModel.general.hideUserFeatures) {
            if (!account.showAccountForGuests && getCurrentService()?.isAuthorized() != true) {
                isShown = false
            } else if (moreViewModel.authorization.isEnabled && !moreViewModel.authorizationOptions.allowSignIn) {
                isShown = false
            }
        } else {
            isShown = false
        }
        accountButton.visibility = if (isShown) View.VISIBLE else View.GONE
        // Without a service the row stays visible but is disabled and drawn at half opacity.
        accountButton.isClickable = isEnabled
        accountButton.isEnabled = isEnabled
        accountButton.alpha = if (isEnabled) 1.0f else 0.5f
        // The service is read at click time, so a tap after it is lost does nothing.
        accountButton.setOnClickListener { getCurrentService()?.let { childRouterFragment.switchTo(AccountDetailsFragment.newInstance(it, true, isMasterDetail)) } }
    }

    private fun updateSelectedTab(view: View) {
        // An empty router is treated as Settings; a top screen of any class not listed below also
        // selects the Settings row.
        val currentClass =  if (childRouterFragment.childCount == 0) {
            SettingsFragment::class.java
        } else {
            childRouterFragment.getTopBaseFragment()?.javaClass
        }

        val button = if (currentClass == MyLibraryFragment::class.java) {
            view.findViewById<View>(R.id.tab_my_library)
        }
        else if (currentClass == AccountDetailsFragment::class.java || currentClass == SignInFragment::class.java) {
            view.findViewById<View>(R.id.button_account)
        } else if (currentClass == MySubscriptionsFragment::class.java) {
            view.findViewById<View>(R.id.button_subscriptions)
        } else if (currentClass == AboutFragment::class.java) {
            view.findViewById<View>(R.id.button_about)
        } else if (currentClass == CustomerServiceFragment::class.java) {
            view.findViewById<View>(R.id.button_customer_service)
        } else {
            view.findViewById<View>(R.id.button_settings)
        }
        // The container matches the one filled in onViewCreated, so the highlight lands on the
        // rows actually shown.
        val selectableButtons = if (NavBarConfiguration.isConfigExists()) {
            view.findViewById<LinearLayout>(R.id.selectable_buttons_configurable)
        } else {
            view.findViewById<LinearLayout>(R.id.selectable_buttons)
        }
        highlightSelectedButton(selectableButtons, button)
    }


    /**
     * Highlighting applies only in the two-pane layout. Every direct child is reset to the block
     * background and only the matching button gets the selected color; a button outside the
     * container leaves none highlighted.
     */
    private fun highlightSelectedButton(view: ViewGroup, button: View) {
        if (isMasterDetail) {
            view.children.forEach {
                var backgroundColor = if (isMasterDetail) ContextCompat.getColor(it.context, R.color.settings_block_bg) else Color.TRANSPARENT
                if (it == button) {
                    backgroundColor = it.resources.getColor(R.color.item_selected_background)
                }
                it.setBackgroundColor(backgroundColor)
            }
        }
    }

    /**
     * Exactly one of the two views ends visible: hideFirst true shows second, false shows first.
     */
    fun toggleVisibility(first: View, second: View, hideFirst: Boolean) {
        if (hideFirst) {
            first.visibility = View.GONE
            second.visibility = View.VISIBLE
        } else {
            second.visibility = View.GONE
            first.visibility = View.VISIBLE
        }
    }


    /**
     * Runs on each account, network or dialog change, so every call resets the texts, listeners
     * and avatar from scratch.
     */
    private fun setupSignInButtons(view: View) {
        val service = getCurrentService()
        val signInButton = view.findViewById<TextView>(R.id.sign_in_button)
        val progressBar = view.findViewById<ProgressBar>(R.id.sign_in_progress)
        val profilePhoto = view.findViewById<AvatarView>(R.id.profile_photo)
        // A sign-out that ended or was declined gives the button back in place of the progress bar.
        toggleVisibility(signInButton, progressBar, false)

        // && binds tighter than ||: the row is hidden when user features are hidden, or when
        // authorization is on and sign-in is not allowed.
        if (moreViewModel.general.hideUserFeatures ||
            moreViewModel.authorization.isEnabled && !moreViewModel.authorizationOptions.allowSignIn
        ) {
            signInButton.visibility = View.GONE
            profilePhoto.visibility = View.GONE
        }

        styleSignInButton(signInButton)
        updateProfileName(view)


        // When signed in, the button signs out: it swaps to the progress bar and opens the
        // confirmation in onAddAccount, and the avatar opens account details.
        if (service != null && service.isAuthorized()) {
            signInButton.setText(R.string.sign_out)
            signInButton.setOnClickListener {
                toggleVisibility(signInButton, progressBar, true)
                onAddAccount()
            }
            profilePhoto.setAvatar(service.getUserId(), service.photoUrl)
            profilePhoto.setOnClickListener { childRouterFragment.switchTo(AccountDetailsFragment.newInstance(service, true, isMasterDetail)) }
        } else {
            // When signed out, the button opens the sign-in screen; the avatar is cleared and its
            // click does nothing.
            signInButton.setText(R.string.sing_in)
            signInButton.setOnClickListener { childRouterFragment.switchTo(SignInFragment()) }

            profilePhoto.clear()
            profilePhoto.setOnClickListener { }
        }
    }



    /**
     * Enabled state and text color both follow the connection state at the time of the call; the
     * network subscription calls this again on changes.
     */
    fun styleSignInButton(signInButton: TextView) {
        signInButton.isEnabled = NetworkUtils.isNetworkConnected()
        signInButton.setTextColor(
            ContextCompat.getColor(
                signInButton.context,
                if (NetworkUtils.isNetworkConnected()) {
                    R.color.pressreader_main_green
                } else {
                    R.color.grey_light_9
                }
            )
        )
    }

    /**
     * The name falls back from the user info full name to the service full name and then to the
     * logon name, skipping blank values; signed out, the view is emptied and set GONE.
     */
    private fun updateProfileName(view: View) {
        val service = getCurrentService()
        val profileNameView = view.findViewById<TextView>(R.id.profile_name)
        if (service != null && service.isAuthorized()) {
            profileNameView.text = when {
                getCurrentService()?.userInfo?.getFullName().isNullOrBlank().not() -> getCurrentService()?.userInfo?.getFullName()
                getCurrentService()?.fullName.isNullOrBlank().not() -> getCurrentService()?.fullName
                else -> getCurrentService()?.logonName
            }

            profileNameView.isVisible = true
        } else {
            profileNameView.text = ""
            profileNameView.isGone = true
        }
    }

    /**
     * The image sits inside the profile_photo group, so this needs a created view.
     */
    override fun getAvatarView(): ImageView {
        val profilePhoto = view?.findViewById<ViewGroup>(R.id.profile_photo)
        return (profilePhoto as ViewGroup).findViewById(R.id.avatar_image)
    }

    /**
     * The divider shows only in the single-pane layout.
     */
    override fun shouldShowDivider(): Boolean {
        return !isMasterDetail
    }

    /**
     * Used here for sign-out: a device account is titled as a reset of activation. "Yes" signs
     * out; "no" or cancelling re-runs setupSignInButtons, which turns the progress bar back into
     * the button.
     */
    override fun onAddAccount() {
        val activity = activity
        val service = getCurrentService()
        if (service != null && activity != null) { //sign out
            val builder =
                AlertDialog.Builder(
                    activity,
                    R.style.Theme_Pressreader_Info_Dialog_Alert
                )
            builder.setTitle(if (service.isDeviceAccount()) getString(R.string.reset_activation) else getString(R.string.sign_out))
                .setMessage(service.getDescription())
                .setPositiveButton(
                    R.string.btn_yes
                ) { _, _ ->
                    avatarUploadPresenter.signOut(activity, service)
                }
                .setNegativeButton(
                    R.string.btn_no
                ) { dialog, _ -> dialog.dismiss(); view?.let { setupSignInButtons(it) } }
                .setOnCancelListener { view?.let { setupSignInButtons(it) } }
                .show()
        }
    }

    /**
     * Settings is the default screen when its row is allowed, About otherwise; onViewCreated and
     * shouldShowSettingsButton follow the same rule.
     */
    private fun getDefaultFragmentClass(): Class<out BindingHolder<*>> {
        return if (shouldShowSettingsButton()) {
            SettingsFragment::class.java
        } else {
            AboutFragment::class.java
        }
    }

    /**
     * The given service is not stored; getCurrentService always reads it from serviceHolder.
     */
    override fun setCurrentService(newService : Service?)  {

    }


    /**
     * An article could not be removed (the request failed): the screen shown in the tab loads its
     * content again, which still holds the article.
     */
    fun restoreArticle(article: app.links.Article) {
        getCurrentChildFragment()?.onRefreshRequested()
    }

    /** Shows the account rows again for the current service. */
    fun updateView(view: View) {
        updateAccountViews(view)
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val STATIC_INIT = 0
    }
}

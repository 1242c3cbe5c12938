/*
 * Hosts an accounts screen that runs as one pane, where the menu and the details share one router,
 * or as two panes, where details open in a separate content router. onViewCreated picks the mode
 * by whether the fragment_menu container exists, reuses or creates the AccountsFragment2 menu, and
 * hooks router callbacks that keep the toolbar's back icon and title current. selectedService is
 * the shared state: setCurrentService opens details for it, onRefreshRequested clears it and
 * reloads the menu, and the saved state bundle carries it across recreation. onAttach subscribes
 * to reachability and a services stream, and onDetach clears those subscriptions.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import base.BaseFragment
import vb.CallbackDispatcher
import app.callbacks2.DialogActionHandler
import app.dispatch.AccountCheckListener as DialogClickListener
import app.core.ReachabilityManager
import app.events.EventSource
import router.RouterCallbacks as FragmentCallbacks
import app.di.AppComponent3
import app.navigation.NavigationController
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.RouterFragment
import app.fragments.getFragment
import com.evsanor.pressreader.android.core.Service

class AccountsFragment : BaseFragment(), ReachabilityManager.ReachabilityListener, AccountsFragment2.AccountsHost, AccountDetailsFragment.ParentListener {
    private var toolbar: Toolbar? = null
    /**
     * Service whose details are open, or null when none; onClose and onAddAccount do nothing while
     * it is null.
     */
    private var selectedService: Service? = null
    /**
     * Router holding the menu, and in single pane the details too; assigned in onViewCreated,
     * which is why setCurrentService checks isInitialized first.
     */
    lateinit var menuRouterFragment: RouterFragment
    /**
     * Set only in two-pane mode and stays null in single pane, so every use goes through a
     * null-safe call.
     */
    private var contentRouterFragment: RouterFragment? = null
    private var accountMenu: AccountsFragment2? = null
    private var singlePane = false
    /**
     * Lets the service_id argument act only on the first onAttach, so a later reattach does not
     * reopen that service.
     */
    private var argsPending = true

    /**
     * Filled in onAttach and cleared in onDetach.
     */
    @JvmField val disposables = io.reactivex.disposables.CompositeDisposable()
    private val servicesObservable = EventSource()

    private val fragmentCallbacks = FragmentCallbacks().apply {
        // In single pane, a menu router count of 1 means only the menu is left after a pop, so no
        // details show and the selection is dropped; the same service can then be opened again.
        onFragmentDetached = { _, _ ->
            updateToolbar()
            if (singlePane && menuRouterFragment.fragmentCount() == 1) {
                selectedService = null
            }
        }

        onFragmentAttached = { _, _, _ ->
            updateToolbar()
        }
    }

    override fun setCurrentService(service: Service?) {
        // A null service, or one the service manager no longer finds by id, resets the screen
        // instead of opening details for it.
        if (service == null || AppComponent3.getInstance().getServiceManager().findById(service.id) == null) {
            onRefreshRequested()
            return
        }

        // Before onViewCreated has assigned the router the call returns without recording the
        // selection.
        if (!this@AccountsFragment::menuRouterFragment.isInitialized)
            return

        // Choosing the service that is already selected does nothing, so repeated choices do not
        // stack duplicate details fragments.
        if (selectedService?.id != service.id) {

            selectedService = service

            val detailsFragment = AccountDetailsFragment.newInstance(service, true, true)

            // Single pane pushes details on top of the menu in the same router; two panes put them
            // in the content router.
            if (singlePane)
                menuRouterFragment.openFragment(detailsFragment, null, RouterFragment.TransitionMode.DEFAULT)
            else
                contentRouterFragment?.openFragment(detailsFragment, null, RouterFragment.TransitionMode.DEFAULT)
        }
    }

    /** Shows the account list again after the services changed. */
    fun reload() {
        onRefreshRequested()
    }

    override fun onRefreshRequested() {
        // Ignored once the fragment is finishing, since accept can post this call to the UI thread
        // later.
        if (isFinishing)
            return

        if (singlePane)
            // Removes any details pushed over the menu, leaving the menu as the only fragment.
            menuRouterFragment.popToRoot()

        selectedService = null

        accountMenu?.refreshAccounts(true)
        accountMenu?.refreshAccounts(true)
    }

    /**
     * Prefers the content router's top fragment when it holds any, then the menu router's top, and
     * returns null when both are empty; in single pane the content router is null, so the menu
     * router answers.
     */
    fun getTopContentFragment(): BaseFragment? {
        val contentRouterFragment = contentRouterFragment
        return when {
            contentRouterFragment != null && contentRouterFragment.fragmentCount() > 0 -> contentRouterFragment.getTopBaseFragment()
            menuRouterFragment.fragmentCount() > 0 -> menuRouterFragment.getTopBaseFragment()
            else -> null
        }
    }

    fun updateSelection() {
        // With no services left the whole screen is closed through the page controller; otherwise
        // the menu is refreshed.
        if (!AppComponent3.getInstance().getServiceManager().hasServices()) {
            selectedService = null
            pageController.closeFragment(routerFragment)
        }
        else
            onRefreshRequested()
    }

    fun updateToolbar() {
        if (singlePane) {
            val toolbar = this.toolbar
            if (toolbar != null) {
                // The back arrow shows only while details sit above the menu, for example at count
                // 2; at count 1 the icon is removed.
                val navigationIcon = if (menuRouterFragment.fragmentCount() > 1)
                    androidx.core.content.res.ResourcesCompat.getDrawable(
                        toolbar.resources,
                        R.drawable.ic_arrow_back_white_24dp,
                        toolbar.context.theme
                    )
                else
                    null
                toolbar.navigationIcon = navigationIcon
            }
        }

            val topContentFragment = getTopContentFragment()

            var title: String? = topContentFragment?.title

            // Falls back to the section title when the top fragment has no title, or in two panes
            // when the content router holds exactly one fragment.
            if (title == null || (!singlePane && contentRouterFragment?.fragmentCount() == 1))
                title = getString(R.string.my_account)

            this.toolbar?.title = title
    }

    /**
     * The service list itself is unused; the refresh is posted to the UI thread because it touches
     * routers and views.
     */
    override fun accept(services: List<Service>) {
        if (!isFinishing)
            activity?.runOnUiThread { onRefreshRequested() }
    }

    override fun shouldShowDivider(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return getString(R.string.my_account)
    }

    override fun getCurrentService(): Service? {
        return selectedService
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar)

        toolbar?.run {
            setTitle(R.string.my_account)
            setNavigationOnClickListener(com.appboy.ui.inappmessage.c_2(this@AccountsFragment, 5))
        }

        // Two-pane layouts are recognised by having a fragment_menu container.
        singlePane = view.findViewById<View?>(R.id.fragment_menu) == null

        if (singlePane)
            menuRouterFragment = view.findViewById<FragmentContainerView>(R.id.fragment_container).getFragment()
        else {
            menuRouterFragment = view.findViewById<FragmentContainerView>(R.id.fragment_menu).getFragment()
            contentRouterFragment = view.findViewById<FragmentContainerView>(R.id.fragment_container).getFragment()
        }

        // After recreation the router may already hold the menu at index 0; reusing it avoids
        // adding a second one, and a fragment of another type leads to a new menu.
        if (menuRouterFragment.fragmentCount() > 0) {
            accountMenu = menuRouterFragment.childFragments[0] as? AccountsFragment2
        }

        if (accountMenu == null) {
            accountMenu = AccountsFragment2().apply {
                isSinglePanel  = singlePane
                menuRouterFragment.switchTo(this)
            }
        }

        updateToolbar()

        // Added here and removed in onDestroyView, so the callbacks last only as long as the view.
        menuRouterFragment.addCallbacks(fragmentCallbacks)
        contentRouterFragment?.addCallbacks(fragmentCallbacks)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        savedInstanceState?.let {
            // Restores the selection saved by onSaveInstanceState under the same key.
            if (it.containsKey(KEY_SELECTED_SERVICE))
                selectedService = it.getParcelable(KEY_SELECTED_SERVICE)
        }

        return inflater.inflate(R.layout.accounts, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        AppComponent3.getInstance().activityRegistry.setCurrentActivity(requireActivity())
        // The subscription goes into disposables so that onDetach ends it.
        disposables.add(AppComponent3.getInstance().reachabilityManager().subscribe(this))
        AppComponent3.getInstance().reachabilityManager().refreshIfStale()

        if (argsPending) {
            argsPending = false
            // The lookup uses -1 when the id is absent; an id the manager cannot find gives null
            // and nothing opens.
            if (args.containsKey("service_id")) {
                val selectedService  = AppComponent3.getInstance().getServiceManager().findById(args.getLong("service_id", -1))
                if (selectedService != null)
                    setCurrentService(selectedService)
            }
        }

        // Items of the services stream are delivered on the main thread; the cast requires the
        // stream to be an RxJava Flowable.
        disposables.add((servicesObservable.observable as io.reactivex.Flowable<*>)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this, 2)))
    }

    override fun onDetach() {
        super.onDetach()
        // clear disposes every subscription but keeps the container usable, so the next onAttach
        // can add new ones.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        navController.setSelectedSection(this, NavigationController.Section.ACCOUNTS)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a non-null selection is written, so a restore without the key leaves
        // selectedService null.
        selectedService?.let {
            outState.putParcelable(KEY_SELECTED_SERVICE, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The destroyed view's toolbar is released; updateToolbar's null checks then skip all
        // toolbar work.
        toolbar = null

        menuRouterFragment.removeCallbacks(fragmentCallbacks)
        contentRouterFragment?.removeCallbacks(fragmentCallbacks)
    }

    override fun onClose() {
        val activity = activity

        // The confirmation dialog appears only when a service is selected and the fragment is
        // attached to an activity.
        selectedService?.let { service ->
            activity?.let {
                AlertDialog.Builder(it, R.style.Theme_Pressreader_Info_Dialog_Alert).apply {
                    setTitle(R.string.delete_account_confirmation_title)
                    setMessage(R.string.delete_account_confirmation_body)
                    setPositiveButton(R.string.btn_yes,
                            DialogClickListener(this@AccountsFragment, it, service)
                    )
                    setNegativeButton(R.string.btn_no, DialogClickListener2(this@AccountsFragment, 0))
                    show()
                }
            }

        }
    }

    override fun onAddAccount() {
        val activity = activity

        selectedService?.let { service ->
            activity?.let {
                AlertDialog.Builder(it, R.style.Theme_Pressreader_Info_Dialog_Alert).apply {
                    // The title depends on whether the selected service is a device account, and
                    // the message shows the service name.
                    setTitle(
                            if (service.isDeviceAccount())
                                getString(R.string.reset_activation)
                            else
                                getString(R.string.sign_out)
                    )

                    setMessage(service.getName())
                    setPositiveButton(R.string.btn_yes,
                            DialogActionListener(this@AccountsFragment, it, service, 0)
                    )
                    setNegativeButton(R.string.btn_no, DialogActionHandler(this@AccountsFragment, 1))
                    show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the visible content fragment, then schedules a hotspot reload for
        // either of the two listed request codes, then goes to the authorization manager; each
        // step runs regardless of the others.
        val fragment = getTopContentFragment()
        fragment?.onActivityResult(requestCode, resultCode, data)

        val hotspotManager =  AppComponent3.getInstance().hotspotManager()
        when (requestCode) {
            22001,
            22002 -> {
                hotspotManager.scheduleReload()
            }
        }

        AppComponent3.getInstance().authorizationManager().onActivityResult(requestCode, resultCode, data)
    }

    companion object AccountsFragmentCompanion {
        /** The companion under the name Java callers read it by. */
        @JvmField val companion = this
        /**
         * Bundle key shared by onCreateView and onSaveInstanceState.
         */
        private const val KEY_SELECTED_SERVICE = "selectedService"
    }
}

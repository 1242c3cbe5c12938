/*
 * Hosts a pager with one page per collection, under an app bar, with swipe-to-refresh and a
 * loading status view that also shows the connection error. Dependencies come from the app
 * component in onAttach. The pager adapter is made once in onCreate, views are found in
 * onViewCreated and dropped in onDestroyView, and collections, results and UI state reach the
 * fragment through dispatcher observers tied to the view's lifecycle.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Transformations
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.evsanor.laopinion.android.R
import app.di.AppComponent3
import app.dispatch4.MultiCallback
import app.dispatch6.ObserverDispatcher
import app.dispatch6.ObserverDispatcher2
import app.dispatch6.ViewModelObserver
import app.pager.CollectionPagerAdapter
import app.publications.hub2.EmptyStateMapper
import app.util.setResultListener

/**
 * The home tab in collections mode: one page per collection of the hub's collections. The
 * collection picked in the collections dialog is kept in the view model and selected in the pager.
 */
class CollectionPagerFragment : HomeFragmentBase() {

    lateinit var pagerAdapter: CollectionPagerAdapter

    var swipeRefresh: SwipeRefreshLayout? = null

    override fun onAttach(context: Context) {
        // The fields are filled before super.onAttach, so they are already set for anything the
        // base class does while attaching.
        AppComponent3.getInstance().let { component ->
            viewModelProvider = component.getViewModelFactory()
            appConfig = component.getAppConfiguration()
            advertisementViewBuilder = component.advertisementViewBuilder()
            adsRepository = component.adSlots
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built on childFragmentManager, so the page fragments are children of this fragment, and
        // made in onCreate so it outlives a recreated view.
        pagerAdapter = CollectionPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_collection_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paddingSmall = resources.getDimension(R.dimen.publications_title_small_font)
        paddingLarge = resources.getDimension(R.dimen.publications_title_large_font)

        container = view.findViewById(R.id.home_open_onboarding_container)
        loadingStatusView = view.findViewById(R.id.home_loading_status_view)
        // The status view's button retries by reloading the view model.
        loadingStatusView?.button?.setOnClickListener { viewModel.reload() }
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefresh?.setOnRefreshListener(MultiCallback(this, 0))
        // The same adapter instance is attached to each new pager view after the view is
        // recreated.
        view.findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter
        view.findViewById<View>(R.id.toolbar_menu).setOnClickListener { showCollectionsDialog() }

        val appBar = view.findViewById<AppBarLayout>(R.id.appbar)
        appBar.addOnOffsetChangedListener(CollectionTitleOffsetListener(this, resources.getDimension(R.dimen.publication_details_masthead_toolbar_offset)))
        // Shown without a feed the screen is a pushed one, with a back arrow.
        if (isNoFeed()) {
            view.findViewById<Toolbar>(R.id.toolbar).run {
                setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
                setNavigationOnClickListener(HeaderButtonClickListener(this@CollectionPagerFragment, 1))
            }
        }
        // Subscription comes last, after every view field above has been found.
        subscribeToViewModel()
    }

    override fun setupContent() {
        // All three observers use viewLifecycleOwner, so LiveData removes them when the view is
        // destroyed and a recreated view registers fresh ones instead of stacking duplicates.
        viewModel.presenter.collectionsState.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        // Results pass through EmptyStateMapper before they reach the observer.
        Transformations.map(viewModel.resultLiveData, EmptyStateMapper<Any?, Any?>(viewModel))
            .observe(viewLifecycleOwner, ObserverDispatcher2(this, 4))
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, ViewModelObserver(this, 3))
    }

    /** Opens the collections dialog; the picked collection comes back as SELECTED_COLLECTION. */
    fun showCollectionsDialog() {
        // The result listener is registered only when a dialog router exists, but the dialog is
        // asked to open either way.
        dialogRouter?.let { setResultListener(it, "collections", CollectionPagerSelectionHandler(this)) }
        pageController.openCollectionsDialog(dialogRouter, Bundle())
    }

    /** The connection error over the pages, with a retry button. */
    fun setErrorVisible(visible: Boolean) {
        // The refresh spinner stops whether the error is shown or hidden.
        swipeRefresh?.isRefreshing = false
        if (visible) {
            loadingStatusView?.showMessage(getString(R.string.error_connection), true)
        } else {
            loadingStatusView?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View references are cleared so the fragment, which lives longer than its view, does not
        // hold the destroyed view.
        swipeRefresh = null
        loadingStatusView = null
        container = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions in disposables end with the fragment itself, not with its view.
        disposables.clear()
    }

    companion object
}

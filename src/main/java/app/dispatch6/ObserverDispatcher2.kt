/*
 * Forwards each observed value to one screen or view model, using a single Observer class for many
 * unrelated targets. The integer kind, fixed at construction, picks the branch, and that branch
 * casts both target and value to the types it expects. A target of the wrong type therefore throws
 * ClassCastException on the first change rather than at construction. The dispatcher keeps no
 * state of its own. Each call is independent, except for splash events, which mark themselves as
 * consumed so that a second delivery of the same event object does nothing.
 */
package app.dispatch6

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import search.dispatch.ArticlesFragment
import viewmodel.ArticlesViewModel
import app.ui.binding.SearchBinding
import app.catalog.Publication
import app.ui.channels.ChannelsAdapter
import channels.ChannelClickListener
import channels.ChannelsFragment
import app.home.CollectionPagerFragment
import com.google.android.material.snackbar.Snackbar
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.view.LoadingStatusView
import app.core.ClockTicker as DialogBuilder
import app.core.Resource
import app.publications.hub.PublicationDetailsFragment
import app.di.AppComponent3
import app.fragments.FreeTrialExpiredFragment
import items.SearchResultType as SectionHeader
import app.hub.SearchPagerAdapter
import app.hub.SearchPagerAdapter.SearchSection as SearchTab
import onboarding.OnboardingFragment
import app.radio.RadioPlaybackState
import app.radio.ReadingViewModel
import catalog.CatalogFragment
import app.publications.hub.SearchFragment
import search.StoreFragment
import items.ListEntry as SearchResultItem
import app.splash.SplashState
import app.api.AndroidContext
import titles.ToolbarTitleBinder
import app.newspapers.CatalogViewModel
import toggles.ToggleViewModel as HubViewModel

/**
 * Pairs a target with a kind. Values 0 through 11 have their own branch, and any other kind falls
 * through to the playback branch, which expects a ReadingViewModel and an Int value.
 */
class ObserverDispatcher2(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {
    /**
     * Each branch decides how it handles a null value: some ignore it, some treat it as false, and
     * the non-null casts in the store, search-progress and playback branches throw on it.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as MySubscriptionsFragment
                // A null value is treated like false, so anything other than an explicit true
                // hides the progress dialog.
                val inProgress = value as Boolean?
                if (inProgress == true) {
                    fragment.showProgressDialog(null)
                } else {
                    fragment.hideProgressDialog()
                }
            }
            1 -> {
                val activity = target as Main
                // A null event is ignored. Otherwise the passed flag is set on the first delivery,
                // and the same object arriving again maps to null, which skips every navigation
                // step below.
                val event: SplashState? = value as SplashState?
                if (event != null) {
                    // Each state is handled only once
                    val state: SplashState? = if (event.passed) null else {
                        event.passed = true
                        event
                    }
                    if (state != null) {
                        // Ready starts the sign-up flow. When either the authentication or the
                        // user-profile configuration disables registration, authorization is
                        // opened instead, with the same bundle and request code. The skip button
                        // follows state.enabled.
                        if (state is SplashState.Ready) {
                            val bundle = Bundle()
                            bundle.putBoolean("is_user_signing_up", true)
                            bundle.putBoolean("show_skip_button", state.enabled)
                            if (activity.getAppConfiguration().authentication.disableRegistration || activity.getAppConfiguration().userProfile.disableRegistration) {
                                val navigationController = activity.navigationController
                                navigationController.openAuthorization(activity.getRouterFragment(), bundle, activity.signUpRequestCode)
                            } else {
                                val navigationController = activity.navigationController
                                navigationController.openRegistration(activity.getRouterFragment(), bundle, activity.signUpRequestCode)
                            }
                        } else if (state is SplashState.Idle) {
                            val analyticsTracker = activity.analyticsTracker
                            analyticsTracker.trackAuthorization(activity)
                            val navigationController = activity.navigationController
                            navigationController.openAuthorization(activity.getRouterFragment(), null, activity.authorizationRequestCode)
                        } else if (state is SplashState.Message) {
                            val targetBaseFragment = activity.getCurrentFragment()
                            // With no current fragment, the activity's destination request code is
                            // used. Otherwise the request code is -1 and the current fragment is
                            // attached as the target base fragment.
                            val requestCode = if (targetBaseFragment == null) activity.destinationRequestCode else -1
                            val bundle2 = Bundle()
                            bundle2.putString("DESTINATION_SCREEN_KEY", state.message)
                            val navigationController = activity.navigationController
                            navigationController.openDestination(activity.getRouterFragment(), bundle2, requestCode).setTargetBaseFragment(targetBaseFragment)
                        } else if (state is SplashState.ShowOnboarding) {
                            val targetBaseFragment = activity.getCurrentFragment()
                            val requestCode: Int = if (targetBaseFragment == null) {
                                activity.onboardingRequestCode
                            } else {
                                -1
                            }
                            // The onboarding setting is turned off before the fragment is created,
                            // whether or not a router fragment exists to open it.
                            activity.getUserSettings().setShowOnboarding(false)
                            val navigationController = activity.navigationController
                            val fragment: RouterFragment? = activity.getRouterFragment()
                            val bundle3 = Bundle()
                            // A request code of -1 means none applies, so the requestForResult key
                            // is only added for a real request code.
                            if (requestCode != -1) {
                                bundle3.putInt("requestForResult", requestCode)
                            }
                            val onboardingFragment = navigationController.fragmentFactory.createOnboardingFragment(bundle3)
                            // Without a router fragment the onboarding fragment is created but
                            // never opened. Its listener and target are still assigned.
                            if (fragment != null) {
                                fragment.openFragment(onboardingFragment, onCommit = {})
                            }
                            // The activity becomes the listener only when the factory returned an
                            // OnboardingFragment. Other fragment types are opened without one.
                            if (onboardingFragment is OnboardingFragment) {
                                onboardingFragment.listener = activity
                            }
                            onboardingFragment.setTargetBaseFragment(targetBaseFragment)
                        } else if (state is SplashState.OnboardingReenabled) {
                            // The snackbar is anchored to the activity's root view and offers a
                            // Restart action for the long display period.
                            val snackbar = Snackbar.make(activity.findViewById<View>(R.id.main_root_view), "Onboarding reenabled", Snackbar.LENGTH_LONG)
                            snackbar.setAction("Restart", com.appboy.ui.inappmessage.views.a_2(activity, 9))
                            snackbar.show()
                        } else if (state is SplashState.Timed) {
                            // A dismissible timed state just closes the free trial. Otherwise the
                            // expired-trial screen is built with the enabled flag and the state's
                            // timestamp, stored under the days-left key as a long.
                            if (state.dismissible) {
                                activity.closeFreeTrial()
                            } else {
                                val bundle = Bundle()
                                bundle.putBoolean("IS_FREE_TRIAL_EXPIRED", state.enabled)
                                bundle.putLong("DAYS_LEFT_ON_FREE_TRIAL", state.timestamp)
                                val targetBaseFragment = activity.getCurrentFragment()
                                // The request code follows the same rule as the destination and
                                // onboarding branches: it is used only when no fragment is
                                // current, and is -1 otherwise.
                                val requestCode = if (targetBaseFragment == null) activity.freeTrialRequestCode else -1
                                val navigationController = activity.navigationController
                                val fragment: RouterFragment? = activity.getRouterFragment()
                                val freeTrialFragment = navigationController.fragmentFactory.createFreeTrialFragment(bundle)
                                if (requestCode != -1) {
                                    bundle.putInt("requestForResult", requestCode)
                                }
                                if (fragment != null) {
                                    fragment.openFragment(freeTrialFragment, onCommit = {})
                                }
                                if (freeTrialFragment is FreeTrialExpiredFragment) {
                                    freeTrialFragment.listener = activity
                                }
                                freeTrialFragment.setTargetBaseFragment(targetBaseFragment)
                            }
                        } else if (state is SplashState.Dismissed) {
                            val navigationController = activity.navigationController
                            val fragment3: RouterFragment? = activity.getRouterFragment()
                            // The start screen opens without arguments, and the router fragment is
                            // passed even when it is null.
                            navigationController.openStartScreen(fragment3, null)
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as ChannelsFragment
                val resource: Resource<*> = value as Resource<*>
                // The data may be null. It is handed to the adapter as is, and the loading status
                // view reflects the resource state separately.
                val channels = resource.getData() as List<Nothing>?
                val recyclerView: RecyclerView? = fragment.recyclerView
                if (recyclerView != null) {
                    val adapter: RecyclerView.Adapter<*>? = recyclerView.getAdapter()
                    // An existing ChannelsAdapter is reused and only given new items. A new
                    // adapter, with a click listener bound to the fragment, is created only when
                    // the list has no adapter or one of another type.
                    val channelsAdapter: ChannelsAdapter? = if (adapter is ChannelsAdapter) {
                        adapter
                    } else {
                        null
                    }
                    if (channelsAdapter == null) {
                        val newAdapter = ChannelsAdapter()
                        newAdapter.setItems(channels)
                        newAdapter.listener = ChannelClickListener(fragment)
                        recyclerView.setAdapter(newAdapter)
                    } else {
                        channelsAdapter.setItems(channels)
                    }
                }
                val statusView: LoadingStatusView? = fragment.loadingStatusView
                if (statusView != null) {
                    // The status view is driven by the resource, with the channels-empty string
                    // used as the empty-result message. The error message argument is null.
                    AndroidContext.showLoadingStatus(resource, statusView, null, fragment.getString(R.string.channels_empty_result))
                }
            }
            3 -> {
                val fragment = target as ArticlesFragment
                val resource: Resource<*>? = value as Resource<*>?
                if (resource != null) {
                    val publication = resource.getData() as Publication?
                    if (publication != null) {
                        // A non-empty collection name keeps the current toolbar title. Only a
                        // missing or empty name leads to rebinding from the subscription and
                        // publication.
                        val viewModel: ArticlesViewModel = fragment.viewModel
                        val collection: Collection? = viewModel.collection
                        val title = collection?.name
                        // Fall back to the publication's title when the collection has none
                        if (title.isNullOrEmpty()) {
                            val toolbarContainer: View? = fragment.toolbarContainer
                            val textView = toolbarContainer?.findViewById<TextView>(R.id.toolbar_title)
                            if (textView != null) {
                                ToolbarTitleBinder.bindTitle(fragment.getSubscription(), publication, textView)
                            }
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as CollectionPagerFragment
                // The onboarding view shows only when the resource's data is exactly true. A null
                // resource, null data or any other value hides it.
                val resource: Resource<*>? = value as Resource<*>?
                val visible: Boolean = if (resource != null) resource.getData() == true else false
                fragment.updateOnboardingVisibility(visible)
            }
            5 -> {
                val fragment = target as PublicationDetailsFragment
                // A null publication leaves the details screen unchanged.
                val publication: Publication? = value as Publication?
                if (publication != null) {
                    fragment.updatePublication(publication, false)
                    fragment.updatePublication(publication, true)
                }
            }
            6 -> {
                val adapter = target as SearchPagerAdapter
                // Only a successful resource replaces the Books tab items. Loading and failure
                // leave the tab as it was.
                val resource: Resource<*>? = value as Resource<*>?
                if (resource != null && resource is Resource.Success<*>) {
                    adapter.setTabItems(resource.data as List<Nothing>?, SearchTab.Books)
                }
            }
            7 -> {
                // Reacts to book search results by inserting or removing a books section inside
                // the article results list.
                val adapter = target as SearchResultsArticlesAdapter
                val resource: Resource<*>? = value as Resource<*>?
                if (resource is Resource.Success<*>) {
                    // An empty success list removes the books section, just as failure and loading
                    // do below.
                    if ((resource.data as List<*>).isEmpty()) {
                        adapter.removeBooksSection()
                    } else {
                        // The section goes after the first two rows when the list starts with
                        // publications, otherwise at the top. For example, with publications first
                        // and neither row present, the header lands at 2, the loading item at 3,
                        // headerCount grows by 2, and rows 2 to 3 are reported as inserted.
                        val position = if (adapter.startsWithPublications()) 2 else 0
                        var insertedCount = 0
                        // Each row is added only if no matching row exists yet, so repeated
                        // successful results do not duplicate the header or the loading
                        // placeholder.
                        if (adapter.mData.none { adapter.isBooksHeader(it) }) {
                            adapter.mData.add(position, SearchResultItem(SectionHeader(SectionHeader.SearchType.SEARCH_BOOKS)))
                            insertedCount++
                        }
                        if ((adapter.mData.isEmpty() || adapter.mData.none { adapter.isBooksCarouselItem(it) })) {
                            adapter.mData.add(position + 1, SearchResultItem(SearchResultsArticlesView.LoadingItem()))
                            insertedCount++
                        }
                        // headerCount grows by the number of rows actually added, from 0 to 2, and
                        // the same count is reported to the RecyclerView starting at position.
                        adapter.headerCount += insertedCount
                        adapter.notifyItemRangeInserted(position, insertedCount)
                        adapter.addLoadStories()
                    }
                } else if (resource is Resource.Failure<*>) {
                    adapter.removeBooksSection()
                } else if (resource is Resource.Loading<*>) {
                    adapter.removeBooksSection()
                }
            }
            8 -> {
                val fragment = target as CatalogFragment
                val message: String? = value as String?
                if (message != null) {
                    val viewModel: CatalogViewModel = fragment.viewModel
                    // The view model's error message is cleared before the dialog is shown, and a
                    // null message arriving later is ignored by the check above.
                    viewModel.errorMessage.setValue(null)
                    val activity: FragmentActivity? = fragment.getActivity()
                    // If the fragment has no activity, no dialog is shown, but the message has
                    // already been cleared.
                    if (activity != null) {
                        val dialogBuilder: DialogBuilder = AppComponent3.getInstance().clockTicker()
                        dialogBuilder.createMessageDialog(activity, fragment.getString(R.string.error_dialog_title), message).show()
                    }
                }
            }
            9 -> {
                val fragment = target as StoreFragment
                val available = value as Boolean
                // The local store opens only when the value is true and the feature configuration
                // makes that destination available.
                if (available && AppComponent3.getInstance().getFeatureConfig().isAvailable("DESTINATION_SCREEN_LOCAL_STORE")) {
                    AppComponent3.getInstance().navigator().openLocalStore(fragment.requireRouterFragment())
                }
            }
            10 -> {
                val fragment = target as SearchFragment
                // The value must be a non-null Boolean. It is passed directly to the search view's
                // progress indicator.
                val isSearchInProgress = value as Boolean
                (fragment.binding as SearchBinding).searchView.setInProgress(isSearchInProgress)
            }
            11 -> {
                val viewModel = target as HubViewModel
                // The observed value is ignored, and any change rebuilds the hub state and sets it
                // on the view model.
                viewModel.state.setValue(viewModel.buildState())
            }
            else -> {
                val viewModel = target as ReadingViewModel
                val positionMillis = value as Int
                // Milliseconds to seconds
                viewModel.currentPosition = positionMillis / 1000
                // Integer division truncates, so 90500 ms becomes 90. The stored whole-second
                // position is then sent as a FocusChanged event.
                viewModel.onEvent(RadioPlaybackState.FocusChanged(viewModel.currentPosition))
            }
        }
    }
}

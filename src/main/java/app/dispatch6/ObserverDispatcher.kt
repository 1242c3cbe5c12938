/*
 * Routes LiveData updates to many screens, adapters and view models through one Observer class,
 * and an integer chosen at construction picks which branch runs. onChanged casts the stored target
 * and the incoming value to the types that branch expects, then hands them to that object's own
 * methods. The branches may show dialogs, update adapters, set view state or emit side effects.
 * The two constructor fields are the only state the class holds, so one instance serves exactly
 * one target. A target or value of the wrong type for its kind fails with ClassCastException at
 * the cast.
 */
package app.dispatch6

import android.app.AlertDialog
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.account.ClickDispatcher2
import app.base.ChildFragment
import app.collections.RadioList
import app.dialog.CancelListener
import app.fragments.AccountFragment
import app.home.CollectionPagerFragment
import app.home.HomeFragment
import app.hub.SearchPagerAdapter
import app.image.RadioRegistry
import items.ListEntry
import app.listitems.RssSourceListItem
import app.profile.ProfileFragment
import app.publications.SearchViewModel2 as SearchViewModel
import app.publications.hub.PublicationsHubFragment as HubFragment
import app.publications.hub.SearchFragment
import app.radio.RadioPlaybackState
import app.radio.ReadingViewModel
import items.SearchResultType
import app.splash.SplashStage
import app.util.AppUtils
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import app.core.ErrorEvent
import app.core.Resource
import search.dispatch.ArticlesFragment
import app.core.SubscriptionState
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import profiles.UserProfile
import subscriptions.Subscription
import tuples.Quadruple

/**
 * Holds the object to update and the branch selector; every kind not matched by an earlier branch
 * is treated as an article details view.
 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {
    /**
     * Runs on each emission; each branch first casts target and value, so both must match the kind
     * given at construction.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // MySubscriptionsFragment
                val frag = target as MySubscriptionsFragment
                val error = value as ErrorEvent
                // An event without a title is dropped silently, so emissions that carry no message
                // show nothing.
                if (error.title != null) {
                    error.showDialog(frag.activity)
                }
            }

            1 -> { // Main (MainActivity)
                val activity = target as Main
                // A null stage is ignored, so clearing the LiveData to null never triggers
                // navigation.
                val stage = value as SplashStage?
                stage ?: return
                when (stage) {
                    // On close, the bottom bar is restored, dialogs are settled and only then is
                    // the launch intent processed.
                    SplashStage.Closed -> {
                        // Handle NavigationBar visibility based on current NavigationBarState
                            val navigationBarState = activity.navbar
                            if (navigationBarState.isVisible()) activity.navigationBarContainer.visibility = View.VISIBLE
                            else {
                                // With the bar gone, the content container's bottom margin is
                                // zeroed so the content takes the space the bar would have used.
                                activity.navigationBarContainer.visibility = View.GONE
                                val contentView = activity.findViewById<View>(R.id.fragment_container_view)
                                val lp = contentView.layoutParams as ViewGroup.MarginLayoutParams
                                lp.bottomMargin = 0
                            }

                            // Collect the top dialog fragment if it is a child fragment
                            val list = ArrayList<Fragment>()
                            val df = activity.dialogRouterFragment
                            if (df.fragmentCount() > 0) {
                                // Takes the topmost child of the dialog router, which is the one
                                // at index count minus one.
                                val last = activity.dialogRouterFragment.childFragments[activity.dialogRouterFragment.fragmentCount() - 1]
                                if (last is ChildFragment) list.add(last)
                            }

                            // The main content is shown before the dialog stack changes, so the
                            // router acts on a visible layout.
                            activity.showMainContent()
                            // With dialogs present, the stack is popped back to its root;
                            // otherwise it is cleared entirely.
                            if (activity.hasDialogs()) {
                                activity.dialogRouterFragment.popToRoot()
                            } else {
                                activity.dialogRouterFragment.clearStack()
                            }

                            // The intent is handled last, after the splash content is gone, so any
                            // screen it opens lands on top of the main UI.
                            activity.handleIntent(activity.intent)

                    }

                    // The loading and authorization stages act only when the current fragment is
                    // an AccountFragment; any other fragment ignores them.
                    SplashStage.Loading -> {
                        (activity.getCurrentFragment() as? AccountFragment)?.showLoading()
                    }
                    SplashStage.Authorization -> {
                        (activity.getCurrentFragment() as? AccountFragment)?.showAuthorization()
                    }

                    // The consent dialog is built from an inflated layout whose text comes from an
                    // HTML string resource.
                    SplashStage.GDPR -> {
                        (activity.getCurrentFragment() as? AccountFragment)?.let { f ->
                            val consentDialogView = LayoutInflater.from(
                                f.getView()?.getContext()
                            )
                                .inflate(R.layout.gdpr_consent_dialog, null)
                            val textView =
                                consentDialogView.findViewById<View?>(R.id.consent_dialog_content) as TextView
                            // The link movement method lets users tap links inside the HTML text.
                            textView.setMovementMethod(LinkMovementMethod.getInstance())
                            textView.setText(
                                Html.fromHtml(
                                    f.getString(R.string.gdpr_banner_content)
                                )
                            )
                            // show() returns the dialog, which the OK listener below needs so it
                            // can act on the dialog it belongs to.
                            val dialog = AlertDialog.Builder(f.getView()?.getContext())
                                .setTitle(null)
                                .setView(consentDialogView)
                                .setOnCancelListener(
                                    CancelListener(
                                        f,
                                        2
                                    )
                                )
                                .show()
                            // The OK handler is attached after showing because it needs the dialog
                            // reference returned above.
                            consentDialogView.findViewById<View?>(R.id.consent_dialog_ok)
                                .setOnClickListener(
                                    app.splash.GdprConsentListener(
                                        f,
                                        dialog,
                                    )
                                )
                        }
                    }

                    else -> {
                    }
                }
            }

            2 -> { // ArticlesFragment
                val frag = target as ArticlesFragment
                val res = value as Resource<*>?
                res ?: return
                // Non-null resources of every state go to the fragment, which sorts out loading,
                // success and failure itself.
                frag.observe(res)
            }

            3 -> { // HomeFragment
                val frag = target as HomeFragment
                val num = value as Int
                val adapter = frag.adapter ?: return
                // The header and the item at position 2 are enabled only for counts of 0 or 1; for
                // example, 1 enables them and 2 disables them.
                val enable = num <= 1
                adapter.showHeader = enable
                // Position 2 is touched only when the adapter has at least three items and that
                // item is an RSS source.
                if (adapter.itemCount > 2) {
                    (adapter.itemAt(2).item as? RssSourceListItem)?.let { item ->
                        item.enabled = enable
                        adapter.notifyItemChanged(2)
                    }
                }
            }

            4 -> { // CollectionPagerFragment
                val frag = target as CollectionPagerFragment
                val res = value as Resource<*>?
                if (AppUtils.isSuccessResult(res)) {
                    frag.swipeRefresh?.let { it.isRefreshing = false }
                    frag.pagerAdapter.collections = res!!.data as RadioList
                    frag.pagerAdapter.notifyDataSetChanged()
                    // Scrolls with animation to the collection whose id matches the view model's
                    // current collection, or to 0 when the adapter has no list.
                    frag.view?.findViewById<ViewPager?>(R.id.pager)?.run {
                        setCurrentItem(
                            frag.pagerAdapter.collections?.indexOfFirst {
                                it.id == frag.viewModel.collection?.id
                            } ?: 0,
                            true)
                    }
                }
            }

            5 -> { // ProfileFragment
                val frag = target as ProfileFragment
                val error = value as ErrorEvent
                if (error.title != null) {
                    error.showDialog(frag.activity)
                }
            }

            6 -> { // SearchPagerAdapter
                val adapter = target as SearchPagerAdapter
                val res = value as Resource<*>?
                if (res is Resource.Success<*>) {
                    // Success data becomes the Interests tab; loading and failure leave the tabs
                    // as they are.
                    adapter.setTabItems(res.data as List<Nothing>?, SearchPagerAdapter.SearchSection.Interests)
                }
            }

            7 -> { // SearchResultsArticlesAdapter
                val adapter = target as SearchResultsArticlesAdapter
                val res = value as Resource<*>?
                if (res is Resource.Success<*>) {
                    val data = res.data as List<*>
                    // An empty success, a failure or a loading state each remove the interests
                    // section.
                    if (data.isEmpty()) {
                        adapter.removeInterestsSection()
                    } else {
                        // The insert position skips two rows when the list starts with
                        // publications and two more when a books carousel exists. For example,
                        // with both present the header goes at 4 and the see-all row at 5.
                        var interestsPosition = 0
                        if (adapter.startsWithPublications()) interestsPosition += 2
                        val booksExist = adapter.mData.any { adapter.isBooksCarouselItem(it) }
                        if (booksExist) interestsPosition += 2
                        var addedItems = 0
                        // Each row is added only if it is not already present, so repeated
                        // emissions do not duplicate the header.
                        val noInterestsHeader = adapter.mData.any { adapter.isInterestsHeader(it) }.not()
                        if (noInterestsHeader) {
                            adapter.mData.add(interestsPosition, ListEntry(SearchResultType(SearchResultType.SearchType.SEARCH_INTERESTS)))
                            addedItems += 1
                        }
                        val noCarouselName = adapter.mData.any { adapter.isInterestsCarouselItem(it) }.not()
                        if (noCarouselName) {
                            adapter.mData.add(interestsPosition + 1, ListEntry(SearchResultsArticlesView.SeeAllItem()))
                            addedItems += 1
                        }
                        // headerCount grows by the rows added, and the insertion is reported from
                        // interestsPosition for that many rows.
                        adapter.headerCount += addedItems
                        adapter.notifyItemRangeInserted(interestsPosition, addedItems)
                        // Story loading is appended after the interests rows are in place.
                        adapter.addLoadStories()
                    }
                } else if (res is Resource.Failure<*>) {
                    adapter.removeInterestsSection()
                } else if (res is Resource.Loading<*>) {
                    adapter.removeInterestsSection()
                }
            }

            8 -> { // HubFragment
                val frag = target as HubFragment
                val refreshing = value as Boolean?
                frag.swipeRefresh?.isRefreshing = refreshing!!
                if (refreshing == false) {
                    // Filter arguments are processed once refreshing ends, using the localized
                    // magazines and newspapers labels.
                    frag.viewModel.processFilterArgs(frag.args, frag.currentContext.getString(R.string.magazines), frag.currentContext.getString(R.string.newspapers))
                }
            }

            9 -> { // SearchFragment
                val frag = target as SearchFragment
                val event = value as Boolean?
                event ?: return
                frag.binding.searchView.reset()
                // Setting the event back to null re-enters this observer with null, which returns
                // at the check above, so the reset runs once per event.
                frag.viewModel.searchViewEvent.setValue(null)
            }

            10 -> { // SearchViewModel
                val vm = target as SearchViewModel
                val res = value as Resource<*>?
                vm.mergedItems.setValue(vm.buildSuggestionItems())
            }

            11 -> { // ReadingViewModel
                val vm = target as ReadingViewModel
                val state = value as PlaybackStateCompat
                // Play and pause each emit a play state and buffering false, set loaded and start
                // or pause the reading map helper. Buffering emits buffering true. Other states do
                // nothing.
                when (state.state) {
                    PlaybackStateCompat.STATE_PLAYING -> {
                        vm.sendSideEffect(RadioPlaybackState.PlayState(true))
                        vm.sendSideEffect(RadioPlaybackState.Buffering(false))
                        vm.loaded = true
                        // Throws when the radio registry holds no radio, before the map helper
                        // starts.
                        if (RadioRegistry.INSTANCE.radio == null) throw NullPointerException()
                        vm.readingMapHelper.start()
                    }

                    PlaybackStateCompat.STATE_PAUSED -> {
                        vm.sendSideEffect(RadioPlaybackState.PlayState(false))
                        vm.sendSideEffect(RadioPlaybackState.Buffering(false))
                        vm.loaded = false
                        // Pausing marks the view model as not loaded, so a later play sets it
                        // again.
                        vm.readingMapHelper.pause()
                    }

                    PlaybackStateCompat.STATE_BUFFERING -> {
                        if (RadioRegistry.INSTANCE.radio == null) throw NullPointerException()
                        vm.sendSideEffect(RadioPlaybackState.Buffering(true))
                    }

                    PlaybackStateCompat.STATE_NONE -> {
                        if (RadioRegistry.INSTANCE.radio == null) throw NullPointerException()
                    }

                    else -> {
                    }
                }
            }

            else -> { // 12 -> ArticleDetailsView
                val view = target as ArticleDetailsView
                val res = value as Resource<*>?
                view.loadState = res as Resource<Quadruple<UserProfile, List<Subscription>, List<Bundle>, SubscriptionState>>?
                if (AppUtils.isSuccessResult(res)) view.renderArticleBody()
                view.updateButtonVisibility()
            }
        }
    }
}

/*
 * Handles many androidx LiveData observations with one Observer class, where the type number picks
 * a branch. Each branch casts target to the screen, controller, adapter or view it updates, and
 * casts the emitted value to the payload it expects. The branches cover account avatar refresh,
 * home feed recovery, catalog navigation, search result paging into an adapter, search pager and
 * trending tag setup, section binding, and article status updates. Some branches pass events
 * through takeIfNotHandled, or set the source value to null after use. A target or value of the
 * wrong type for its branch throws ClassCastException.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.evsanor.laopinion.android.R
import host.ActivityHost as NavigationActivity
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestsView
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.view.LoadingStatusView
import app.di.AppComponent3
import app.publications.ui.SearchSuggestionsSetup
import app.hub.SearchPagerAdapter
import app.hub.SearchPagerAdapter as SearchResultsHost
import app.hub.SearchPagerAdapter.SearchSection
import app.publications.hub.SearchFragment
import app.publications.search.SearchPageChangeListener
import app.publications.hub.SearchFragment as SearchSuggestionsFragment
import app.listitems.LoadingListItem as LoadSearchResultsListItem
import app.home.HomeFragment
import app.search.state.CatalogNavigationEvent
import app.catalog.ui.CatalogController
import app.callbacks2.MultiViewClickListener
import app.callbacks2.ClickHandler
import app.ui.binding.SearchBinding
import app.api.AndroidContext
import app.util.ViewUtils
import app.core.Resource
import app.publications.hub2.ViewState
import app.events.NativeEvent

/**
 * type values 0 to 8 select their own branches; every other value uses the article-status branch
 * at the end of onChanged.
 */
class ObserverDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                target as AccountDetailsFragment
                val b = value as Boolean
                // The avatar is refreshed only on true and only when the fragment reports it can
                // update; false does nothing.
                if (b && target.canUpdate()) {
                    target.avatarController.update(true)
                }
            }
            1 -> {
                target as HomeFragment
                val vs = value as ViewState?
                if (vs != null) {
                    // Only the state returned by takeIfNotHandled is acted on; a null result skips
                    // both the Error and the Empty handling.
                    val newState = vs.takeIfNotHandled() as ViewState?
                    if (newState is ViewState.Error) {
                        target.openPublicationPicker(true)
                    } else if (newState is ViewState.Empty) {
                        // Without a current service, the Empty state is ignored and the adapter's
                        // loading flag is left as it is.
                        val service = app.session.ServiceProvider.getCurrentService()
                        if (service != null) {
                            target.contentManager.reload(service)
                            target.adapter?.listController?.refresh()
                            target.adapter?.setLoading(false)
                        }
                    }
                }
            }
            2 -> {
                target as CatalogController
                val event = value as CatalogNavigationEvent
                // takeIfNotHandled is called before the Navigate check, so it runs for every event
                // type, but only Navigate events go further.
                if (event.takeIfNotHandled() != null && event is CatalogNavigationEvent.Navigate) {
                    val screen = event.destination
                    val backward = event.isBackward
                    val router = target.getMainRouter()
                    val localNavigator = AppComponent3.getInstance().navigator
                    // A missing router skips only the screen switch, and the controller is still
                    // finished below. Destinations other than local store and home open nothing
                    // here.
                    if (router != null) {
                        when (screen) {
                            "DESTINATION_SCREEN_LOCAL_STORE" -> localNavigator.openLocalStore(router)
                            "DESTINATION_SCREEN_HOME" -> localNavigator.openHome(router)
                        }
                    }

                    // BACK always yields 0; any other destination yields 2 when backward and -1
                    // otherwise. For example, HOME with isBackward false gives -1, and HOME with
                    // isBackward true gives 2.
                    val requestCode = if (screen != "DESTINATION_SCREEN_BACK") {
                        if (backward) 2 else -1
                    } else {
                        0
                    }

                    // The result intent carries the destination under DESTINATION_SCREEN_KEY,
                    // whatever request code is chosen.
                    val data = Intent()

                    data.putExtra("DESTINATION_SCREEN_KEY", screen)

                    target.finishWithTargetController(requestCode, data)

                    if (requestCode == -1) {
                        target.activityAsBase
                    }
                }
            }
            3 -> {
                target as SearchResultsHost
                val resource = value as Resource<*>?
                if (resource != null && resource is Resource.Success) {
                    // Only a successful result with startOffset 0 is pushed to the Articles
                    // section; later pages and other resource states are ignored here.
                    val result = resource.data as ArticlesSearchResult?
                    if (result != null && result.startOffset == 0) {
                        target.showResults(
                            (resource.data as ArticlesSearchResult?)?.items,
                            SearchSection.Articles
                        )
                    }
                }
            }
            4 -> {
                target as SearchResultsArticlesAdapter
                when (val resource = value as Resource<*>?) {
                    is Resource.Success -> {
                        // A result the adapter does not recognise as its current one is dropped,
                        // so a late response for another search does not change the list.
                        if (target.isCurrentResult(resource.data as ArticlesSearchResult)) {
                            if (target.nested) {
                                target.removeLoadStories()
                            }
                            // isLoading is raised just for the resetItems call and lowered right
                            // after it.
                            target.isLoading = true
                            target.resetItems()
                            target.isLoading = false
                            val startOffset = (resource.data as ArticlesSearchResult).startOffset
                            val items = (resource.data as ArticlesSearchResult).items
                            // A non-zero offset on a list that already holds more than headers is
                            // treated as a further page appended to the current items.
                            val continueSearch = startOffset != 0 && !target.hasOnlyHeaders()
                            if (continueSearch) {
                                val originalItemCount = target.adapterItems.size
                                // items holds the whole result so far, and only the tail from
                                // startOffset is new. For example, 30 items with startOffset 20
                                // inserts 10 rows at the old end. With no more than startOffset
                                // entries, isLoadingEnd is set instead.
                                if (items != null && items.size > startOffset) {
                                    val items2 = items.subList(startOffset, items.size)
                                    target.adapterItems.addAll(target.buildItems(items2))
                                    target.notifyItemRangeInserted(originalItemCount, items2.size)
                                    val currentSection = if (target.nested) {
                                        SearchSection.All
                                    } else {
                                        SearchSection.Articles
                                    }

                                    // Analytics fire only when the view model's current section is
                                    // All for the nested adapter, or Articles otherwise; the count
                                    // sent is the full items size, not just the new page.
                                    if (target.viewModelRef.get()?.currentSection?.value == currentSection) {
                                        AppComponent3.getInstance().analyticsTracker
                                            .onSearchResultsLoaded(items.size, target.nested)
                                    }
                                } else {
                                    target.isLoadingEnd = true
                                }
                            } else if (items != null && items.isNotEmpty()) {
                                // For a first page, updateItems(true) runs before the articles are
                                // appended, and the inserted range counts the headers as well as
                                // the articles.
                                target.updateItems(true)
                                val count = target.adapterItems.size
                                val headerCount = target.headerCount()
                                target.adapterItems.addAll(target.buildItems(items))
                                target.notifyItemRangeInserted(count, items.size + headerCount)
                                target.isLoadingEnd = false
                            } else {
                                // An empty or null first page calls updateItems(false) and marks
                                // the end of loading.
                                target.updateItems(false)
                                target.isLoadingEnd = true
                            }
                        }
                    }
                    is Resource.Cached -> {
                        // For cached data, the nested adapter first removes its load stories rows
                        // and, when it has headers, notifies that many rows inserted at the
                        // current end.
                        if (target.nested) {
                            target.removeLoadStories()
                            val count = target.adapterItems.size
                            val headerCount = target.headerCount()
                            if (headerCount > 0) {
                                target.notifyItemRangeInserted(
                                    count,
                                    headerCount
                                )
                            }
                        }

                        // With no cached articles, three loading placeholder rows are appended and
                        // announced as the last three positions; for example, a list growing from
                        // 5 to 8 items announces positions 5 to 7.
                        if (target.getArticles().isEmpty()) {
                            target.adapterItems.add(LoadSearchResultsListItem())
                            target.adapterItems.add(LoadSearchResultsListItem())
                            target.adapterItems.add(LoadSearchResultsListItem())
                            target.notifyItemRangeInserted(
                                target.adapterItems.size - 3,
                                3
                            )
                        } else {
                            // Cached articles are added only when the list holds just headers, so
                            // shown articles are not added twice; addStoriesHeader runs in both
                            // cases.
                            if (target.hasOnlyHeaders()) {
                                val items = target.getArticles()
                                val count = target.adapterItems.size
                                val headerCount = target.headerCount()
                                target.adapterItems.addAll(
                                    target.buildItems(
                                        items
                                    )
                                )
                                target.notifyItemRangeInserted(
                                    count,
                                    items.size + headerCount
                                )
                            }

                            target.addStoriesHeader()
                        }
                    }
                    is Resource.Failure -> {
                        // A failure clears the list the same way Loading does, then shows a long
                        // toast with the network error text using the component's context.
                        if (target.nested) {
                            target.removeLoadStories()
                        }
                        target.isLoading = true
                        target.resetItems()
                        target.isLoading = false
                        target.updateItems(false)
                        Toast.makeText(AppComponent3.getInstance().context, AppComponent3.getInstance().context.getString(R.string.error_network_error), Toast.LENGTH_LONG).show()
                    }
                    is Resource.Loading -> {
                        // Loading clears the items and calls updateItems(false) with no new
                        // articles.
                        target.isLoading = true
                        target.resetItems()
                        target.isLoading = false
                        target.updateItems(false)
                    }
                    else -> {
                    }
                }
            }
            5 -> {
                target as SearchFragment
                // Returns when the fragment has no view or the search results are still loading.
                if (target.view == null || target.viewModel.searchResults.value is Resource.Loading) return
                val oldSources = target.viewModel.searchResults.value?.data
                // Each previous result is wrapped as a Newspaper with false as its second
                // argument; a null data list gives an empty list.
                val tempSources: List<HubItem.Newspaper> = if (oldSources != null) {
                    oldSources.map { HubItem.Newspaper(it, false) }
                } else {
                    emptyList()
                }
                if (oldSources != null && oldSources.isNotEmpty()) {
                    // A new pager adapter is built on every emission with non-empty data; its two
                    // flags say whether the category and region result lists are non-empty.
                    val pagerAdapter = SearchPagerAdapter(
                        target.activity as NavigationActivity,
                        target.viewLifecycleOwner,
                        target.viewModel,
                        !target.viewModel.categoryResults.value.isNullOrEmpty(),
                        !target.viewModel.regionResults.value.isNullOrEmpty()
                    )
                    // Old page listeners are cleared before the adapter swap, because a new
                    // SearchPageChangeListener is added at the end of this block on every pass.
                    target.viewPager?.clearOnPageChangeListeners()
                    target.viewPager?.adapter = pagerAdapter
                    target.tabLayout?.apply {
                        val visible = pagerAdapter.count > 1
                        // The tab bar fades in over 300 ms only when it goes from GONE to shown;
                        // otherwise its visibility is set directly, and it is shown only when the
                        // pager has more than one page.
                        if (visibility == View.GONE && visible) {
                            alpha = 0f
                            animate()
                                .alpha(1f)
                                .setDuration(300)
                                .setListener(null)

                            visibility = View.VISIBLE
                        } else {
                            visibility = if (visible) View.VISIBLE else View.GONE
                        }

                        // Tabs are linked to the pager after the new adapter is set on it.
                        setupWithViewPager(target.viewPager)
                    }
                    pagerAdapter.setItems(tempSources)
                    // A view model date earlier than the publication's issue date is opened on the
                    // rebuilt pager.
                    target.viewModel.date?.let { date ->
                        if (date.before(target.viewModel.publication.value?.issueDate)) {
                            target.openDate(date)
                        }
                    }
                    target.viewPager?.addOnPageChangeListener(
                        SearchPageChangeListener(
                            target
                        )
                    )
                }
                val results = target.viewModel.searchResults.value
                // A successful but empty list shows the nothing found message; any other state
                // goes through showLoadingStatus and makes one action view visible.
                if (results is Resource.Success && (results.payload as List<*>).isEmpty()) {
                    val message = target.getString(R.string.local_store_nothing_found)
                    target.loadingStatusView?.showMessage(message, false)
                } else {
                    AndroidContext.showLoadingStatus(target.viewModel.searchResults.value, target.loadingStatusView, null)
                    // usePrimaryAction picks which action view gets a click handler and is made
                    // visible; false or any other value uses the secondary view.
                    when (target.usePrimaryAction) {
                        true -> {
                            target.primaryActionView?.apply {
                                setOnClickListener(ClickHandler(target, this, 9))
                                visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            target.secondaryActionView?.apply {
                                setOnClickListener(MultiViewClickListener(target, 23))
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            6 -> {
                target as SearchSuggestionsFragment
                val view = target.view
                val tags = target.viewModel.trendingTags.value
                // Nothing changes until the fragment has a view and the trending tags LiveData
                // holds a value.
                if (view == null || tags == null) return
                val current = target.viewModel.trendingTags.value
                // An empty successful tag list shows the no trending message in the loading status
                // view instead of suggestions.
                if (current is Resource.Success
                    && (current.payload as List<*>).isEmpty()
                ) {
                    val message = target.getString(R.string.search_no_trending)
                    val loadingStatus: LoadingStatusView? = view.findViewById(R.id.search_loading_status_view)
                    loadingStatus?.showMessage(
                            message,
                            false
                        )
                } else {
                    AndroidContext.showLoadingStatus(tags,
                        view.findViewById<LoadingStatusView>(R.id.search_loading_status_view),
                        null
                    )
                    val list = tags.data

                    // Suggestions are filled through ViewUtils.runOnView with the current tag
                    // data; null data leaves them unchanged.
                    if (list != null) {
                        val suggestions = (target.binding as SearchBinding).searchSuggestions
                        ViewUtils.runOnView(suggestions, SearchSuggestionsSetup(suggestions, list))
                    }
                }
            }
            7 -> {
                target as SearchResultsArticlesView
                // Null values are ignored, including any null emitted after openSectionEvent is
                // reset below.
                if (value != null) {
                    target.bindSection(value as HomeFeedSection)
                    target.viewModelRef.get()?.openSectionEvent?.value = null
                }
            }
            8 -> {
                target as SearchResultsInterestsView
                // Any resource, null included, is passed to showLoadingStatus together with the
                // searching string.
                val resource = value as Resource<*>?
                AndroidContext.showLoadingStatus(resource,
                    target.loadingStatusView,
                    target.context.resources.getString(R.string.searching)
                )
            }
            else -> {
                target as ArticleDetailsView
                val nativeEvent = value as NativeEvent
                val article = target.article
                // Only an event whose id equals the shown article's id updates its status; a view
                // with no article ignores every event.
                if (article != null && nativeEvent.articleId.equals(article.id)) {
                    article.status = nativeEvent.update.status
                    target.refreshViews()
                }
            }
        }
    }

}

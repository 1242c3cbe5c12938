/*
 * Shows interest search results in a grid that the companion's bind wires up, and bind can run
 * again on the same view. Each bind stores weak references to the view model and lifecycle owner,
 * rebuilds the adapter, grid, spacing and scroll listener, and restores scroll state saved under
 * this view's key. It then runs the clean-up left by the previous bind and installs a new one.
 * Detaching saves the grid state into pendingItems and runs onClear once.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import host.ActivityHost
import com.evsanor.laopinion.android.R
import app.hub.InterestAdapter
import com.evsanor.pressreader.android.view.LoadingStatusView
import app.dispatch.ObserverDispatcher
import search.dispatch.SearchEventObserver
import feed.PublicationFragment
import app.publications.ui.InterestClickHandler
import searchviews.InterestClickListener
import searchviews.InterestsSpanLookup
import app.publications.ui.SearchResultsInterestsDetacher
import searchviews.TryAgainCallback
import app.publications.SearchViewModel2 as SearchViewModel
import java.lang.ref.WeakReference

/**
 * The host has to be a Context, or the cast throws.
 */
class SearchResultsInterestsView(activity: ActivityHost) : FrameLayout(
    ContextThemeWrapper(activity as Context, R.style.Theme_Pressreader_DarkHomefeed)
) {
    companion object {
        const val defaultFlags = 0

        fun bind(
            view: SearchResultsInterestsView, owner: LifecycleOwner,
            viewModel: SearchViewModel
        ) {
            view.viewModelRef = WeakReference(viewModel)
            view.lifecycleOwnerRef = WeakReference<LifecycleOwner>(owner)
            val clickHandler = InterestClickHandler()
            clickHandler.listener = InterestClickListener(view)
            val columnCount = view.context.resources.getInteger(R.integer.interest_grid_column_count)
            val spacing = view.context.resources.getDimension(R.dimen.search_result_interests_padding).toInt()
            view.interestsAdapter = InterestAdapter(
                clickHandler,
                false
            ).apply {
                // cellWidth can only grow here. With width 1080, 3 columns and spacing 24, (1080 -
                // 4 × 24) / 3 = 328. Before layout the width is 0, the result is negative, and the
                // adapter's own cellWidth stays.
                this.cellWidth = cellWidth.coerceAtLeast((view.width - (columnCount + 1) * spacing) / columnCount)
            }
            val layoutManager = GridLayoutManager(view.context, columnCount).apply {
                this.spanSizeLookup = InterestsSpanLookup()
            }
            val decoration = PublicationFragment(spacing)
            view.itemsRecycler.layoutManager = layoutManager
            val state = view.viewModelRef.get()?.pendingItems?.get(view.viewStateKey)
            // The state is restored before the adapter is set, so the saved position is applied on
            // the next layout. A missing entry gives null, which the layout manager ignores.
            layoutManager.onRestoreInstanceState(state)
            // Only the first decoration is removed, so a rebind keeps a single spacing decoration
            // only while at most one was present.
            if (view.itemsRecycler.itemDecorationCount > 0) {
                view.itemsRecycler.removeItemDecorationAt(defaultFlags)
            }
            view.itemsRecycler.addItemDecoration(decoration)
            view.itemsRecycler.setPadding(spacing, spacing, 0, 0)
            view.itemsRecycler.setAdapter(view.interestsAdapter)
            // Clearing the listeners first stops rebinds from stacking TryAgainCallback listeners.
            view.itemsRecycler.clearOnScrollListeners()
            view.itemsRecycler.addOnScrollListener(TryAgainCallback(view))
            // The previous bind's clean-up runs before the new observers are registered.
            view.onClear?.invoke()
            val statusObserver = ObserverDispatcher(view, 8)
            val resultsObserver = SearchEventObserver(view, 10)
            viewModel.interestsSearchStatus.observe(owner, statusObserver)
            viewModel.articleSearchResults.observe(owner, resultsObserver)
            view.onClear = SearchResultsInterestsDetacher(view, statusObserver, resultsObserver)
        }
    }

    private val viewStateKey = "interestsTab"

    var viewModelRef: WeakReference<SearchViewModel> = WeakReference(null)

    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>

    lateinit var interestsAdapter: InterestAdapter
    var onClear: (() -> Unit)? = null

    lateinit var loadingStatusView: LoadingStatusView
    private lateinit var itemsRecycler: RecyclerView

    init {
        lifecycleOwnerRef = WeakReference(null)
        val tw = ContextThemeWrapper(context, R.style.Theme_Pressreader_DarkHomefeed)
        LayoutInflater.from(tw).inflate(R.layout.search_results_interests_view, this)?.let { view ->
            loadingStatusView =
                view.findViewById(R.id.search_results_interests_loading_status_view)
            itemsRecycler = view.findViewById(R.id.search_results_interests_items_view)
        }
        clipToPadding = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModelRef.get()?.let { vm ->
            vm.pendingItems?.put(viewStateKey, itemsRecycler.layoutManager?.onSaveInstanceState())
        }
        onClear?.invoke()
        onClear = null
    }
}

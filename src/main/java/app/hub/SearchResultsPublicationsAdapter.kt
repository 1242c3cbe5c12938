/*
 * Shows publication search results with a sorting header and a trailing loading footer, and
 * fetches the next page as the user scrolls. The footer is a virtual position after the list:
 * getItemCount adds it only when the list is non-empty and hasFooter is set. getItemViewType
 * returns 16 for that position, and onBindViewHolder binds nothing there. Binding near the end
 * starts a load-more request on the view model's publications search. The result is marked as
 * loading first, so later binds do not start a second request. setHasFooter toggles the footer and
 * notifies the matching insert or removal.
 */
package app.hub

import android.graphics.Point
import android.view.ViewGroup
import android.widget.Spinner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.SearchErrorConsumer
import app.core.Resource
import app.publications.SearchViewModel2
import app.results.SearchSuccessConsumer
import app.search.SearchResultMapper
import app.util.AppUtils
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class SearchResultsPublicationsAdapter(
    val pageSize: Point?,
    val subscription: io.reactivex.disposables.CompositeDisposable,
    val viewModel: SearchViewModel2
) : ListAdapter<HubItemView<*>, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Always false, so thumbnail heights are WRAP_CONTENT.
     */
    val wrapHeight = false
    /**
     * This is read once at construction, so later changes to the view model's page size do not
     * affect the preload threshold.
     */
    val preloadCount = viewModel.newspapersPageSize

    private var hasFooter = true

    //<editor-fold desc="Adapter methods" defaultstate="collapsed">

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                val view = ThumbnailView(parent.context, null).apply {
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, if (wrapHeight) RecyclerView.LayoutParams.MATCH_PARENT else RecyclerView.LayoutParams.WRAP_CONTENT)
                }
                // Every view type is wrapped in SortOptionsViewHolder, because both bind and
                // recycle cast to it unconditionally.
                SortOptionsViewHolder(view)
            }

            16 -> {
                val view = AppUtils.getLayoutInflater(parent).inflate(R.layout.pr_loading_cell, parent, false)
                SortOptionsViewHolder(view)
            }

            25 -> {
                val view = AppUtils.getLayoutInflater(parent).inflate(R.layout.sorting_item, parent, false)
                SortOptionsViewHolder(view)
            }

            else -> throw IllegalArgumentException("SearchResultsPublicationsAdapter.createView invalid viewType $viewType")
        }
    }

    override fun getItemCount(): Int {
        val s = super.getItemCount()
        // With 10 rows and a footer this gives 11. An empty list gives 0 even when hasFooter is
        // set, so a footer never shows alone.
        return if (s > 0) s + if (hasFooter) 1 else 0 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the real rows belong to the footer and use the loading cell type 16.
        return if (position < super.getItemCount()) getItem(position).type else 16
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SortOptionsViewHolder
        // The footer position yields null, which matches no branch, so the loading cell is left as
        // inflated.
        when (val item = if (position < super.getItemCount()) getItem(position) else null) {
            is HubItemView.Sorting -> {
                holder.itemView.apply {
                    val sorting = viewModel.searchRepository.publicationsSearch.sortingOption
                    // Despite its name, this holds a weak reference to the view model, which is
                    // passed to the selection listener.
                    val viewHolderRef = WeakReference(viewModel)
                    // One IntRef is shared by the spinner adapter and the selection listener, so
                    // both see the same selected index.
                    val spinnerSortingItemPosition = Ref.IntRef()
                    spinnerSortingItemPosition.element = holder.sortOptions.indexOfFirst { it.sorting == sorting }
                    // indexOfFirst gives -1 when the current sorting is not among the options. In
                    // that case the first option is selected.
                    if (spinnerSortingItemPosition.element < 0) {
                        spinnerSortingItemPosition.element = 0
                    }
                    val adapter = SortSpinnerAdapter(spinnerSortingItemPosition, holder.itemView.context, holder.sortOptions)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    val sortSpinner = findViewById<Spinner>(R.id.publications_sorting_spinner).also {
                        it.adapter = adapter
                        // The initial selection is applied before the listener is attached.
                        it.setSelection(spinnerSortingItemPosition.element, false)
                        it.onItemSelectedListener = SortSelectionListener(adapter, spinnerSortingItemPosition, viewHolderRef)
                    }
                }
            }
            is HubItemView.Publication -> {
                with(holder.itemView as ThumbnailView) {
                    // pageSize!! throws if the adapter was built without a page size and a
                    // publication row is bound.
                    bind(SearchNewspaperItem(item.firstItem().newspaper, subscription, viewModel.articleQuery, pageSize!!.x, pageSize.y))
                }
            }
        }

        // Should preemptively load more items BEFORE it reaches the end of the list
        if (position > itemCount - preloadCount / 2 && hasFooter) {
            // Example: with itemCount 21 and preloadCount 20, the threshold is 21 - 10 = 11, so
            // binding positions 12 through 20 can trigger a load.
            val search = viewModel.searchRepository.publicationsSearch
            // The result is switched to Loading just below, so binds that follow skip this block
            // until the request finishes.
            if (search.searchResult.value !is Resource.Loading<*>) {
                val list = search.searchResult.value?.data?.newspapers?.data
                // A next page is requested only after a successful result that already holds at
                // least one newspaper.
                if (search.searchResult.value?.isSuccess == true && !list.isNullOrEmpty()) {
                    val loading = search.searchResult.value?.toLoading(loadingMore = true)
                    if (loading != null) {
                        search.searchResult.setValue(loading)
                    }
                    // The request uses the first search service and replaces a null query text
                    // with an empty string. It passes the current list size as the offset, so the
                    // next page follows the rows already loaded.
                    val single = search.searchService.searchNewspapers(
                        search.searchParams.services[0],
                        search.searchParams.text ?: "",
                        list.size,
                        search.sortingOption
                    )
                    // SearchResultMapper receives the existing list, and results are delivered on
                    // the Android main thread.
                    val mapped = io.reactivex.internal.operators.single.SingleMap(single, SearchResultMapper(list, search, 3)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    val observer = io.reactivex.internal.observers.ConsumerSingleObserver(SearchSuccessConsumer(search, loading, list, 3), SearchErrorConsumer(search, loading, 7))
                    mapped.subscribe(observer)
                    // The observer is kept on the search as loadMoreDisposable, so the search
                    // holds a handle to dispose the pending request.
                    search.loadMoreDisposable = observer
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as SortOptionsViewHolder
        super.onViewRecycled(holder)
        // The sorting cell (type 25) is skipped. The as? cast also skips the footer's loading
        // cell.
        if (holder.itemViewType != 25) {
            (holder.itemView as? ThumbnailView)?.unbind()
        }
    }

    //</editor-fold>

    fun setHasFooter(value: Boolean) {
        val hadFooter = hasFooter
        hasFooter = value
        // Notifications fire only when the value actually changes. super.getItemCount() is the
        // footer's position, just after the last real row.
        if (hadFooter != value) {
            if (hadFooter) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        }
    }

    companion object {

        val diffCallback = SearchDiffCallback()
    }

    class SearchDiffCallback : DiffUtil.ItemCallback<HubItemView<*>>() {

        /**
         * Contents are compared with equals, while identity uses equalsByIds, so a row whose ids
         * match but whose data changed is rebound in place.
         */
        override fun areContentsTheSame(oldItem: HubItemView<*>, newItem: HubItemView<*>): Boolean = oldItem == newItem

        override fun areItemsTheSame(oldItem: HubItemView<*>, newItem: HubItemView<*>): Boolean = oldItem.equalsByIds(newItem)
    }
}

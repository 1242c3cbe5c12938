/*
 * Shows book search results in a grid and loads further pages as cells are bound. The view model
 * is reached only through a weak reference set by bookViewModelWeakReference; while that reference
 * is empty, clicks, paging and state saving do nothing. onChanged turns each Resource update into
 * adapter items and reads the stale flag to decide whether another page exists. onItemBound reads
 * that decision, starts the next search and writes the joined list back into bookSearchResults. On
 * detach, the grid's scroll state goes into pendingItems under this view's key, and onClear runs
 * once.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.books.model.Book
import app.hub.BookListAdapter as BooksAdapter
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.view.LoadingStatusView
import app.core.Resource
import app.di.AppComponent3
import feed.PublicationFragment
import app.books.BooksRepository
import reader.open.BookLicenseManager
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.publications.ui.BookClickHandler
import searchviews.LinkRelation
import app.publications.SearchViewModel2 as SearchViewModel
import java.lang.ref.WeakReference

class SearchResultsBooksView (
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), Observer<Resource<List<Book>>>, BooksAdapter.BookListener {
    companion object {
        const val defaultValue = 0

    }
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private lateinit var loadingStatusView: LoadingStatusView
    lateinit var itemsRecycler: RecyclerView
    var onClear: (() -> Unit)? = null

    /**
     * Only the secondary constructor fills these lateinit references; reading either after the
     * attrs constructor alone throws.
     */
    private lateinit var openBookHelperRef: WeakReference<BookLicenseManager>
    private lateinit var booksRepositoryRef: WeakReference<BooksRepository>

    /**
     * Starts at -1 and is not reassigned in this class, so the padding step in init falls back to
     * the edge padding dimension.
     */
    private var savedPosition = -1
    private val verticalSpacing =
        resources.getDimensionPixelOffset(R.dimen.publications_publication_vertical_cell_spacing)
    private val horizontalSpacing =
        resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing)
    private val clickHandler = BookClickHandler(this, context)
    private var viewModelRef: WeakReference<SearchViewModel> = WeakReference(null)

    /** The view model reference under the name the search pager sets it by. */
    var bookViewModelWeakReference: WeakReference<SearchViewModel>
        get() = viewModelRef
        set(value) {
            viewModelRef = value
        }

    /** The list's top and bottom padding, set by the search pager. */
    var topOffset: Int
        get() = itemsRecycler.paddingTop
        @JvmName("assignTopOffset") set(value) = setTopOffset(value)
    var bottomOffset: Int
        get() = itemsRecycler.paddingBottom
        @JvmName("assignBottomOffset") set(value) = setBottomOffset(value)
    private val viewStateKey = "booksTab"
    private var hasMorePages = true
    init {
        LayoutInflater.from(context).inflate(R.layout.search_results_publications_view, this)?.let { view ->
            loadingStatusView = view.findViewById(R.id.search_results_publications_loading_status_view)
            itemsRecycler = findViewById(R.id.search_results_publications_items_view)
            // Removes every decoration, not only the first, so the spacing decoration added below
            // is the only one left.
            while (itemsRecycler.itemDecorationCount > 0) {
                itemsRecycler.removeItemDecorationAt(defaultValue)
            }
            val columnCount = resources.getInteger(R.integer.publications_column_count)
            val layoutManager = GridLayoutManager(context, columnCount)
            layoutManager.setOrientation(1)
            layoutManager.spanSizeLookup = LinkRelation(this, columnCount)

            itemsRecycler.setLayoutManager(layoutManager)
            val decoration = PublicationFragment(verticalSpacing)
            // Service selection cells get no spacing
            decoration.excludedClasses = arrayListOf<Class<*>>(ServiceSelectionFrameLayout::class.java)
            itemsRecycler.addItemDecoration(decoration)
            var padding = savedPosition
            if (padding <= defaultValue) {
                padding = resources.getDimensionPixelOffset(R.dimen.publications_edge_padding)
            }
            // The right side is cut by the cell spacing: with an edge padding of 16 px and
            // horizontalSpacing of 8 px, the list gets 16 px on the left and 8 px on the right.
            itemsRecycler.setPadding(
                padding,
                itemsRecycler.paddingTop,
                padding - horizontalSpacing,
                itemsRecycler.paddingBottom
            )
        }
    }
    constructor(context: Context, openBookHelper: BookLicenseManager, booksRepository: BooksRepository): this(context, null){
        openBookHelperRef = WeakReference(openBookHelper)
        booksRepositoryRef = WeakReference(booksRepository)
    }
    /**
     * The recycler's adapter must already be a BooksAdapter, or the cast throws. Success replaces
     * the list and takes hasMorePages from stale, which the paging code sets to !isLastPage.
     * Cached clears the list only when its data is null or empty. Loading empties the list and
     * blocks paging, and any other type blocks paging. A null update is ignored.
     */
    override fun onChanged(t: Resource<List<Book>>?) {
        if (t != null) {
            val adapter = itemsRecycler.adapter as BooksAdapter
            if (t is Resource.Success) {
                val items = mutableListOf<HubItem>()
                t.data.forEach { item ->
                    items.add(HubItem.SingleBook(item))
                }
                adapter.setItems(items)
                hasMorePages = t.stale
            } else if (t is Resource.Cached) {
                if (t.data.isNullOrEmpty()) {
                    adapter.setItems(null)
                }
            }
            else if (t is Resource.Loading) {
                hasMorePages = false
                adapter.setItems(null)
                adapter.notifyDataSetChanged()
            } else {
                hasMorePages = false
            }
        }
    }

    override fun onBookClicked(book: Book) {
        viewModelRef.get()?.let {
            it.selectedBook.postValue(book)
            AppComponent3.getInstance().controller.setActive(false)
        }
    }

    /**
     * Paging starts once the bound position passes itemCount minus half a page. With 40 items and
     * booksPageSize 20, position 31 triggers it because 31 > 30, while position 30 does not.
     * Cached results never page.
     */
    override fun onItemBound(position: Int, itemCount: Int) {
        viewModelRef.get()?.let { vm ->
            if (position > itemCount - vm.booksPageSize / 2
                && hasMorePages
                && vm.bookSearchResults.value !is Resource.Cached) {
                val value = vm.bookSearchResults.value
                // The list is captured before the request, so the new page is appended to this
                // snapshot and not to whatever bookSearchResults holds when the result arrives.
                val list = value?.data
                // hasMorePages is cleared after this setValue so that later binds start no second
                // request. If this view also observes bookSearchResults, setValue calls onChanged
                // synchronously, and onChanged would set the flag again from stale.
                vm.bookSearchResults.setValue(value?.copy(stale = true))
                hasMorePages = false
                val single = vm.booksRepository
                    .searchBooks(
                        vm.currentQuery,
                        vm.booksPageSize,
                        vm.pendingQuery
                    )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                val observer = ConsumerSingleObserver<BookPagedResult>(
                    {
                        // The continuation token becomes pendingQuery, so the next request
                        // continues after this page.
                        vm.pendingQuery = it.continuationToken
                        vm.bookSearchResults.setValue(Resource.Success(list.orEmpty() + it.items, !it.isLastPage))
                    },
                    { hasMorePages = true })
                single.subscribe(observer)
                // The view model's bookDisposables owns the request, not this view's disposables,
                // so clearing on detach does not cancel it.
                vm.bookDisposables.add(observer)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModelRef.get()?.let { vm ->
            vm.pendingItems?.put(viewStateKey, itemsRecycler.layoutManager?.onSaveInstanceState())
        }
        disposables.clear()
        // onClear is invoked and then dropped, so each assigned callback runs at most once.
        onClear?.invoke()
        onClear = null
    }

    fun setBottomOffset(bottom: Int) {
        itemsRecycler.setPadding(
            itemsRecycler.paddingLeft,
            itemsRecycler.paddingTop,
            itemsRecycler.getPaddingRight(),
            bottom
        )
    }

    fun setTopOffset(top: Int) {
        itemsRecycler.setPadding(
            itemsRecycler.paddingLeft,
            top,
            itemsRecycler.getPaddingRight(),
            itemsRecycler.paddingBottom
        )
    }
}

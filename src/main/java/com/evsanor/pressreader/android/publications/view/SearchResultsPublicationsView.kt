package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.publications.SearchViewModel2
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.view.LoadingStatusView
import java.lang.ref.WeakReference

/**
 * The publications page of the search pager: the grid of titles found, under the search's loading
 * status. SearchResultsPublicationsSetup binds it to the view model once it is laid out.
 */
class SearchResultsPublicationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    var loadingStatusView: LoadingStatusView? = null
    val itemsRecycler: RecyclerView
    var publicationsViewModelWeakReference: WeakReference<SearchViewModel2> = WeakReference(null)

    /** Detaches the page from the view model; run once when the page leaves the window. */
    var onClear: (() -> Unit)? = null

    /** The grid's bottom padding, so the last row clears the pager's footer. */
    var bottomOffset: Int
        get() = itemsRecycler.paddingBottom
        set(value) = itemsRecycler.setPadding(itemsRecycler.paddingLeft, itemsRecycler.paddingTop, itemsRecycler.paddingRight, value)

    init {
        LayoutInflater.from(context).inflate(R.layout.search_results_publications_view, this, true)
        itemsRecycler = findViewById(R.id.search_results_publications_items_view)
        loadingStatusView = findViewById(R.id.search_results_publications_loading_status_view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onClear?.invoke()
        onClear = null
    }

    companion object {
        const val STABLE = 0
    }
}

package com.evsanor.pressreader.android.home.view

import android.content.Context
import android.graphics.Point
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hub.PublicationsListAdapter
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.HubItemView
import gifts.GiftRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * The publications block of the home feed: a title over a horizontal row of publication covers.
 * The feed adapter keeps the row's scroll state (recyclerState) while the view is recycled.
 */
class PublicationsHomeView(context: Context) : LinearLayout(context) {
    /** The block shows one title only. */
    var singleTitle = false

    /** Identifies the hub item shown. */
    var idObject: Any? = null

    private val titleView = TextView(context)
    private val list = RecyclerView(context)
    private val disposables = CompositeDisposable()

    val recyclerState: Parcelable?
        get() = list.layoutManager?.onSaveInstanceState()

    init {
        orientation = VERTICAL
        addView(titleView)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the cells under title, restoring savedState (the row's scroll position) when given. */
    fun setPublications(publications: List<HubItemView<*>>, title: String, savedState: Parcelable?, mode: NewspaperFilter.Mode) {
        titleView.text = title
        val cellWidth = width.takeIf { it > 0 }?.let { it / resources.getInteger(R.integer.publications_column_count) }
            ?: (resources.displayMetrics.widthPixels / resources.getInteger(R.integer.publications_column_count))
        val adapter = PublicationsListAdapter(GiftRepository.current().value?.imageServerDownloadUrl ?: "",
            Point(cellWidth, cellWidth * 4 / 3), false, disposables, mode, null, null)
        list.adapter = adapter
        adapter.submitList(publications)
        savedState?.let { list.layoutManager?.onRestoreInstanceState(it) }
    }

    /** Lets go of the cells and their image loads. */
    fun recycle() {
        disposables.clear()
        list.adapter = null
    }
}

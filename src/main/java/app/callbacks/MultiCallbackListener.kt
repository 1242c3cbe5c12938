/*
 * Bundles many small callbacks into one object that holds two untyped references, first and
 * second, plus a kind code, and casts them to whatever the invoked interface needs. onRefresh,
 * onMeasured, apply and subscribe each read fixed types, while accept and onSelected branch on
 * kind to pick both the receiver and the cast of second. No state is kept between calls; every
 * effect lands on the objects passed in. A mismatched pairing fails with a ClassCastException only
 * when the callback fires, not at construction.
 */
package app.callbacks

import app.dialogs.ActionDialog
import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.p0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.links.Article
import article.ArticleGroups
import article.GroupItem
import articledialogs.ArticleDialog
import app.ui.binding.OrderBinding
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.search.SearchAutoComplete
import com.evsanor.pressreader.android.view.OrderImageView
import com.evsanor.pressreader.android.view.SwipeRefreshLayoutEx
import dialogs.Dialogs
import app.home.feed.HomeFeedAdapter
import groups.ItemGroup
import app.feed.views.BaseViewHolder
import app.home.HomeFragment
import homefeed.CatalogCallback
import homefeed.HomeFeedFragment
import util.IoUtils
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.max
import library.NewspaperFragment
import app.issue.LibraryItem
import app.core.Resource as Res
import app.core.ServiceConfig
import app.fragments.MoreFragment
import app.order.OrderFragment
import app.order.ContentState as OrderState
import app.order.ContentViewModel as OrderViewModel
import popup.ListPopup
import app.publications.PublicationViewModel
import app.transport.x_2
import app.radio.RadioFragment
import app.radio.RowType
import requests.RefreshRequest
import catalog2.SearchViewModel
import app.catalog.SearchItem
import share.ArticleShare
import app.util2.FeatureFlags
import app.util.AppUtils

/**
 * The constructor arguments must match the callback this instance is registered for; in accept and
 * onSelected any kind outside the listed cases falls to the final else branch.
 */
class MultiCallbackListener(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : io.reactivex.functions.Consumer<Any?>, x_2.a_2<Any?, Any>,
    SwipeRefreshLayout.OnRefreshListener, io.reactivex.CompletableOnSubscribe, Dialogs.DialogListener, OrderImageView.Listener {
    
    /**
     * Pull-to-refresh handler: first must be the refresh layout and second the home feed fragment,
     * and the spinner is forced on before the load starts.
     */
    override fun onRefresh() {
        val refreshLayout = first as SwipeRefreshLayoutEx
        val fragment = second as HomeFeedFragment
        refreshLayout.isRefreshing = true
        // The new load uses a RefreshRequest built with null plus the fragment's current filter,
        // sort and load options, and its disposable overwrites whatever fragment.loadDisposable
        // held before.
        val request = RefreshRequest(null)
        val source = fragment.catalogSource()
        fragment.loadDisposable = fragment.loadCatalog(
            request, CatalogCallback(source), fragment.currentFilter(), fragment.currentSort(), fragment.loadOptions, p0_2(fragment, 8)
        )
    }

    /**
     * Places the order logo once its view is measured; margins change only when positionLogo is on
     * and contentView exists, otherwise just the loader visibility below is updated.
     */
    override fun onMeasured(view: OrderImageView) {
        val fragment = first as OrderFragment
        val binding = second as OrderBinding
        val positionLogo = fragment.positionLogo
        var topMargin = 0
        if (positionLogo && binding.contentView != null) {
            val measuredHeight = view.measuredHeight
            // Worked example: with FeatureFlags.density 2.0 and a 1000 px content view, 80 px are
            // subtracted, leaving 920.
            val available = binding.contentView.measuredHeight - (40 * FeatureFlags.density).toInt()
            if (fragment.centerLogo) {
                // Centres the logo in the available space, e.g. (920 - 300) / 2 gives a 310 px top
                // margin; a logo taller than the space gives a negative value that max clamps to
                // 0, and with centerLogo off the margin stays 0.
                val f = (available - measuredHeight) / 2.0f
                topMargin = max(0f, f).toInt()
            }
            val layoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
            // The same margin goes on both the logo view and its container, and requestLayout
            // makes the change take effect.
            layoutParams.topMargin = topMargin
            (binding.logoContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
            view.requestLayout()
        }
        // The progress indicator is always shown; the logo is visible only once logoState reports
        // it loaded, and INVISIBLE keeps its space reserved until then.
        binding.logoLoader?.apply {
            setLogoProgressVisibility(View.VISIBLE)
            setLogoVisibility(if (binding.logoState.isLoaded()) View.VISIBLE else View.INVISIBLE)
        }
    }

    /**
     * Single Consumer entry shared by all kinds; the type of o depends on kind, such as a
     * Throwable for 0 and 8, a list for 1 and 5, a String for 2 and a set for the else branch.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val error = o as Throwable
                (first as Res<*>).apply {
                    val manager = second as SubscriptionManager
                    // The error is published only if the resource in first is still the current
                    // bundles state, so an error from a replaced request does not overwrite newer
                    // state.
                    if (this == manager.bundlesState.value) {
                        manager.bundlesState.onNext(AppUtils.toErrorResult(error, manager.context))
                    }
                }
            }
            1 -> {
                (first as ArticleGroups).apply {
                    // Replaces the groups with the emitted list and gathers every item id across
                    // them into a set, then runs the optional runnable in second.
                    groups = (o as List<ItemGroup>)
                    val hashSet = HashSet<Any?>()
                    groups.forEach { group: ItemGroup -> hashSet.addAll(group.itemIds) }
                    (items as ArrayList<GroupItem>).forEach { item: GroupItem -> hashSet.contains(item.id) }
                    (second as Runnable?)?.run()
                }
            }
            2 -> (first as Article).apply {
                // Shared text is the title, a blank line, then the emitted string; when
                // getTitle(true) is null only the blank line and the string remain, and the share
                // is tracked right after.
                val string = if (getTitle(true) != null) getTitle(true)!!.text else ""
                ArticleShare.share(
                    second as Activity?, this, issue, string + "\n\n" + (o as String)
                )
                ArticleShare.trackShare(this, issue)
            }
            3 -> {
                val fragment = first as MoreFragment
                // second is the root view; the sign-in button found under it must be a TextView
                // for the cast to succeed.
                val signInButton: View = (second as View).findViewById(R.id.sign_in_button)
                fragment.styleSignInButton(signInButton as TextView)
            }
            4 -> {
                val fragment: HomeFragment = (first as HomeFragment)
                val adapter = second as HomeFeedAdapter
                val recyclerView = fragment.recyclerView
                if (recyclerView != null) {
                    // Rebinds only the selected row; nothing happens if the recycler view is gone
                    // or that position has no attached holder, such as when it is scrolled off
                    // screen.
                    val holder = recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition)
                    if (holder != null) {
                        fragment.adapter?.bindHolder(adapter.selectedPosition, holder as BaseViewHolder<in Nothing>)
                    }
                }
            }
            5 -> (first as SearchViewModel).apply {
                val response = o as List<SearchItem>
                // IdleState stays at index 0 and the response follows from index 1, so three
                // results give a list of four, and the copied results are passed to the callback
                // in second.
                val items = mutableListOf<SearchItem>(SearchItem.IdleState.INSTANCE)
                items.addAll(1, response)
                this.results = this.results.copy(items)
                (second as (Any?) -> Unit).invoke(this.results)
            }
            6 -> (first as PublicationViewModel).apply {
                setCid(second as String)
                loadIssues()
                loadDetails()
            }
            7 -> (first as Article).apply {
                // Toggles membership: an article in no collection is added to the collection in
                // second and given a fresh random collectionId, while one in any collection has
                // all of them cleared and collectionId set to null.
                if (collections.isEmpty()) {
                    collections.add((second as Collection).id)
                    collectionId = UUID.randomUUID().toString()
                    return
                } else {
                    collections.clear()
                    collectionId = null
                    return
                }
            }
            // Forwards the suggestion error together with the query text held in second.
            8 -> SearchAutoComplete.onSuggestionsError(first as SearchAutoComplete, second as CharSequence, o as Throwable)
            9 -> (first as OrderViewModel).apply {
                val title = second as String
                // Copies the current state with the new title and a reset message; state.value
                // must already hold an OrderState or the cast fails.
                mutableState.value = (state.value as OrderState).copy(
                    message = "",
                    title = title
                )
            }
            else -> (first as NewspaperFragment).apply {
                val newspaper = second as ServiceConfig
                // isInLibrary is true when any item matches both the cid and the issue date of the
                // config in second, false for an empty set; the rebuilt state is then pushed to
                // stateSubject.
                isInLibrary = (o as Set<LibraryItem>).any { it.cid == newspaper.cid && it.issueInfo().date() == newspaper.issueDate }
                stateSubject.onNext(buildState())
            }
        }
    }

    /**
     * o is the database and second the event context; v is first called with d.c() as its count,
     * then once per other value of h5.d_2 in declaration order with only the remainder, e.g. 30
     * events against a d.c() of 50 makes the next call ask for 20, and reaching 50 breaks the
     * loop.
     */
    override fun apply(o: Any?): Any {
        (first as x_2).apply {
            val database = o as SQLiteDatabase
            val eventContext = second as k5.m_2
            val arrayList = v(database, eventContext, d.c()) as ArrayList<r5.j_2>
            for (priority in h5.d_2.values()) {
                if (priority != eventContext.d()) {
                    val remaining = d.c() - arrayList.size
                    if (remaining <= 0) {
                        break
                    }
                    arrayList.addAll(v(database, eventContext.e(priority), remaining))
                }
            }
            val hashMap = HashMap<Long, MutableSet<x_2.b_2>>()
            // Ids are joined by commas, e.g. ids 4, 7 and 9 give the clause event_id IN (4,7,9).
            val builder = StringBuilder("event_id IN (")
            for (i in arrayList.indices) {
                builder.append(arrayList[i].b())
                if (i < arrayList.size - 1) {
                    builder.append(',')
                }
            }
            builder.append(')')
            // hashMap is handed to the e0.b_2 object here and is read afterwards by event id.
            x_2.A(
                database.query(
                    "event_metadata",
                    arrayOf("event_id", "name", "value"),
                    builder.toString(),
                    null as Array<String?>?, null, null, null
                ), e0.b_2(
                    hashMap, 2
                )
            )
            // Events that have entries are replaced in place through the iterator, which keeps
            // list order and size; each entry's a and b go into the builder from event.a().j(),
            // and events without entries stay unchanged.
            val listIterator = arrayList.listIterator()
            while (listIterator.hasNext()) {
                val event = listIterator.next()
                if (hashMap.containsKey(event.b())) {
                    val eventBuilder = event.a().j()
                    for (metadata in hashMap[event.b()]!!) {
                        eventBuilder.b(metadata.a, metadata.b)
                    }
                    listIterator.set(
                        r5.b_2(
                            event.b(), event.c(), eventBuilder.c()
                        )
                    )
                }
            }
            return arrayList
        }
    }

    /**
     * Writes the bitmap in second as a PNG at quality 100 into the file in first; disposal is
     * checked before opening the stream and again before compressing, and the stream is closed in
     * every case.
     */
    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        val bitmap = second as Bitmap
        (first as File).apply {
            try {
                try {
                    // The result of mkdirs is ignored, so a missing directory surfaces when
                    // FileOutputStream fails to open and lands in the catch below.
                    parentFile.mkdirs()
                    val disposableEmitter = emitter as io.reactivex.CompletableEmitter
                    if (!disposableEmitter.isDisposed) {
                        val fileOutputStream = FileOutputStream(this)
                        try {
                            if (!disposableEmitter.isDisposed) {
                                bitmap.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100,
                                    fileOutputStream
                                )
                            }
                        } finally {
                            IoUtils.closeQuietly(fileOutputStream)
                        }
                        disposableEmitter.onComplete()
                    }
                } catch (e: Throwable) {
                    // Failures go to timber.log.Timber and are not rethrown.
                    timber.log.Timber.e(e)
                    // tryOnError drops the error instead of raising it when the subscriber is
                    // already disposed.
                    emitter.tryOnError(e)
                }
            } finally {
                try {
                    // The bitmap is recycled whatever the outcome, so callers must not draw it
                    // after subscribing.
                    bitmap.recycle()
                } catch (e: Throwable) {
                    timber.log.Timber.e(e)
                }
            }
        }
    }

    override fun onSelected(position: Int) {
        when (kind) {
            // Kind 3 ignores position, always applies Date sorting to the filter in second, and
            // notifies detailsListener only if one is set.
            3 -> (first as PublicationsListToolbar).apply {
                val filter = second as NewspaperFilter
                sortPopup?.dismiss()
                filter.setSort(NewspaperFilter.SortType.Date)
                applyFilter(filter)
                detailsListener?.onFilterChanged(filter)
            }
            4 -> (first as ListPopup?).apply {
                // Kind 4 wraps the position in a PositionedRow for the radio fragment in second; a
                // null popup in first only skips the dismiss.
                val item: RowType = RowType.PositionedRow(position)
                this?.dismiss()
                (second as RadioFragment).handlePlaybackAction(item)
            }
            else -> (first as ActionDialog).apply {
                // Any other kind treats first as an ActionDialog and opens an ArticleDialog for
                // the article in second using that dialog's activity.
                val article = second as Article
                dismiss()
                dismiss()
                ArticleDialog(activity, article).show()
            }
        }
    }
}

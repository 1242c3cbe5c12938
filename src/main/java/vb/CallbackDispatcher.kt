/*
 * Routes callbacks from reactive streams and order results to many screens, view models and
 * services through one class, so one object type can be handed wherever an RxJava Consumer or an
 * order ResultCallback is expected. Each instance pairs a target object with an integer index
 * fixed at construction, and every call switches on that index, casts the target to the type that
 * branch needs, and casts the incoming value the same way. The same index means different things
 * in onResult and accept. Most branches forward to one call on the target, while index 13 plans
 * and starts an item's download tasks under a lock.
 */
package vb

import app.dispatch.AccountDetailsFragment
import app.dispatch.AccountsFragment
import app.links.Issue
import avatar.AvatarController
import app.auth.AuthMethod
import com.google.gson.JsonElement
import analytics2.AnalyticsEvents
import com.evsanor.pressreader.android.core.catalog.books.model.Book
import com.evsanor.pressreader.android.core.downloading.DownloadService
import app.newspapers.CatalogViewModel
import vb.CallbackDispatcher as DispatchTarget
import app.splash.SplashViewModel
import app.collections.BookmarksDataProvider
import app.analytics.CompassTracker
import app.analytics.FirebaseAnalyticsTracker
import app.issue.LibraryItemDownloader
import gg.ProgressFragment
import app.di.AppComponent3
import hub.HubViewModel
import app.callbacks.SubscriptionManager
import items.ArticleCardItem
import ij.BookCardItem
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import app.api.ServiceInfo as AuthResult
import app.api.ServiceRepository
import app.flow.BookmarksFragment
import app.util.AppUtils
import viewmodel.ArticlesViewModel
import kotlin.Pair as ValuePair
import app.startup.StartupHandler as AuthErrorConsumer
import oj.BookmarkChangedEvent
import app.core.NetworkUtils
import app.core.Resource
import app.core.SubscriptionState
import events.ServiceChange as ResponseMeta
import events.ServiceChange as ServiceChangedEvent
import app.collections2.CollectionsViewModel
import homefeed.HomeFeedAction
import homefeed.HomeFeedViewModel
import rl.SelectionChange
import app.fragments.MyLibraryFragment
import app.books.RequestBuilder
import app.books.ServiceCacheManager
import app.home.HomeFragment
import app.catalog.filter.ServiceResourceLoader
import app.service.auth.ServiceAcceptor as AuthResultConsumer
import app.service.auth.AuthTaskCallable
import app.service.auth.DeviceAuthorizationController
import reader.open.BookLicenseManager
import reader.open.BookLicenseStore
import zf.SelectionViewModel
import app.ui.search.SearchViewModel

/**
 * The index is the only thing that picks behaviour, so target must be of the type the chosen
 * branch casts to; any other type fails with a ClassCastException at that cast, and a wrongly
 * typed o fails the same way.
 */
open class CallbackDispatcher(@JvmField val target: Any?, @JvmField val index: Int) : io.reactivex.functions.Consumer<Any?>, app.core.OrderHelper.ResultCallback {
    /** The target under the name the dialog switchboard reads it by (the dialog that owns the callback). */
    @JvmField val owner: Any? = target


    /** An order's outcome: 9 hands it to the issue opener's completion callback. */
    override fun onResult(z: Boolean) {
        // Only index 9 acts here, and every other index ignores the result; onComplete is
        // null-checked, so a missing completion callback drops the outcome.
        when (index) {
            9 -> (target as reader.open.IssueOpenController).onComplete?.onResult(z)
        }
    }

    override fun accept(o: Any?) {
        when (index) {
            0 -> {
                val viewModel = target as SearchViewModel
                // Results that arrive while queryText is null are dropped, not posted.
                if (viewModel.queryText != null) {
                    viewModel.results.postValue(o as Resource<*>)
                }
            }
            1 -> {
                val fragment = target as AccountDetailsFragment
                // Only the pair's first element is read; the second is ignored.
                val pair = o as ValuePair<*, *>
                fragment.subscription = pair.first as SubscriptionState
                fragment.refreshAccountDetails()
            }
            2 -> {
                val fragment = target as AccountsFragment
                fragment.reload()
            }
            3 -> {
                val controller = target as AvatarController
                // Progress is hidden before the error is handed on, so the controller's error
                // handling starts with the spinner already gone.
                val error = o as Throwable
                controller.view.hideProgress()
                controller.onError(error)
            }
            4 -> {
                val callback = target as AuthMethod.AuthResultCallback
                // A null element, a missing authKey or a JSON-null authKey all end in onFailure.
                // asJsonObject is a Gson call that throws if the element is not an object.
                val data = o as JsonElement?
                if (data != null) {
                    val json = data.asJsonObject
                    val authKey: JsonElement? = json.get("authKey")
                    // Either spelling of the flag counts, and a missing key counts as false.
                    // Example: {"authKey":"k1","IsUserNew":true} reaches onResult("k1", true),
                    // while {"authKey":"k1"} gives onResult("k1", false).
                    val isUserNew = json.has("isUserNew") && json.get("isUserNew").asBoolean ||
                            json.has("IsUserNew") && json.get("IsUserNew").asBoolean
                    if (authKey != null && !authKey.isJsonNull) {
                        val key = authKey.asString
                        callback.onResult(key, isUserNew)
                        // The return skips the onFailure call below, which otherwise runs for
                        // every path that falls through.
                        return
                    }
                }
                callback.onFailure("Error is null")
            }
            5 -> {
                val tracker = target as FirebaseAnalyticsTracker
                tracker.setUserId()
            }
            6 -> {
                val tracker = target as CompassTracker
                val meta = o as ResponseMeta
                tracker.updateUser(meta.current)
            }
            7 -> (target as timber.log.Timber.Forest).e(o as Throwable)
            8 -> {
                val issue = target as Issue
                val events = o as AnalyticsEvents
                events.logEvent("issue.download", issue, null)
            }
            9 -> {
                val controller = target as DeviceAuthorizationController
                val result = o as AuthResult
                // A successful result only clears the in-progress flag and hides progress. A
                // failed one runs AuthTaskCallable off the main thread and delivers its outcome
                // back on the main thread.
                if (result.success) {
                    controller.authInProgress = false
                    controller.hideProgress()
                } else {
                    val callable = AuthTaskCallable(controller, result, 0)
                    val single = io.reactivex.internal.operators.single.SingleFromCallable(callable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    // Success goes to a ServiceAcceptor built with index 1, and errors go to a
                    // StartupHandler built with index 8, both around the same controller.
                    val resultConsumer = AuthResultConsumer(controller, 1)
                    val errorConsumer = AuthErrorConsumer(controller, 8)
                    val observer = io.reactivex.internal.observers.ConsumerSingleObserver(resultConsumer, errorConsumer)
                    single.subscribe(observer)
                    // The observer is kept on the controller as pendingRequest after subscribing,
                    // so the running request stays reachable from the controller.
                    controller.pendingRequest = observer
                }
            }
            10 -> {
                val manager = target as SubscriptionManager
                manager.checkServiceChange()
            }
            11 -> {
                val service = target as DownloadService
                service.onConnectivityChanged(o as Boolean)
            }
            12 -> (target as timber.log.Timber.Tree).e(o as Throwable)
            13 -> {
                val downloader = target as LibraryItemDownloader
                // Only a true value does anything; false leaves the downloader untouched.
                if (o as Boolean) {
                    // While bit 4 of the item flags is clear, prepare and prepareTasks run first,
                    // so the task objects below are set up before they are inspected.
                    if ((downloader.currentFlags() and 4) == 0) {
                        downloader.prepare()
                        downloader.prepareTasks()
                    }
                    val item = downloader.item
                    // Tasks are planned only for an item that is not deleted, and only when its
                    // download was confirmed or the connection is not limited.
                    if (!item.deleted && (item.downloadConfirmed || !NetworkUtils.isLimitedConnectivity())) {
                        // Bits in the item's flags record which parts are already done.
                        synchronized(downloader.activeTasks) {
                            // Each part follows one pattern: while its flag bit is clear and it
                            // has files, its task is added to activeTasks, and otherwise it is
                            // marked done. The archive and resources parts also need
                            // isFullDownload. Example: flags 0, a full download and no archive
                            // files mark the archive done, write the placeholder file, and save
                            // flags 8. A later call sees bit 8 and takes the else branch, giving
                            // flags 0x408 and a progress update.
                            if ((downloader.currentFlags() and 8) == 0 && downloader.item.isFullDownload) {
                                if (downloader.archiveTask.files.isEmpty()) {
                                    downloader.markDone(downloader.archiveTask)
                                    val file = downloader.item.archiveFile()
                                    if (!file.exists()) {
                                        // Placeholder archive with a single empty entry
                                        try {
                                            // The single "LOG" entry makes the archive file exist
                                            // as a valid zip. An IOException is handed to
                                            // Timber.e, and bit 8 is still set below.
                                            val stream = FileOutputStream(file)
                                            val zipStream = ZipOutputStream(stream)
                                            zipStream.putNextEntry(ZipEntry("LOG"))
                                            zipStream.closeEntry()
                                            zipStream.flush()
                                            zipStream.close()
                                        } catch (e: IOException) {
                                            timber.log.Timber.e(e)
                                        }
                                    }
                                    // currentFlags() is read again right before OR-ing, so bits
                                    // set by earlier steps are kept; bit 8 is set even if writing
                                    // the placeholder failed.
                                    downloader.item.flags.set(downloader.currentFlags() or 8)
                                    downloader.item.save()
                                } else if (!downloader.activeTasks.contains(downloader.archiveTask)) {
                                    downloader.activeTasks.add(downloader.archiveTask)
                                }
                            } else {
                                downloader.markDone(downloader.archiveTask)
                                // This branch also runs when the archive bit is already set or the
                                // item is not a full download; it saves the item and pushes the
                                // current progress with the second argument true.
                                downloader.item.flags.set(downloader.currentFlags() or 0x400)
                                downloader.item.save()
                                downloader.item.updateProgress(downloader.progress(), true)
                            }
                            // Empty resources are marked done and recorded as bit 0x200 at once,
                            // so later calls skip them.
                            if ((downloader.currentFlags() and 0x200) == 0 && downloader.item.isFullDownload) {
                                if (!downloader.resourcesTask.files.isEmpty()) {
                                    if (!downloader.activeTasks.contains(downloader.resourcesTask)) {
                                        downloader.activeTasks.add(downloader.resourcesTask)
                                    }
                                } else {
                                    downloader.markDone(downloader.resourcesTask)
                                    downloader.item.flags.set(downloader.currentFlags() or 0x200)
                                    downloader.item.save()
                                }
                            } else {
                                downloader.markDone(downloader.resourcesTask)
                            }
                            if ((downloader.currentFlags() and 0x800) == 0 && !downloader.mediaTask.files.isEmpty()) {
                                if (!downloader.activeTasks.contains(downloader.mediaTask)) {
                                    downloader.activeTasks.add(downloader.mediaTask)
                                }
                            } else {
                                downloader.markDone(downloader.mediaTask)
                            }
                            if ((downloader.currentFlags() and 0x10) == 0 && !downloader.thumbnailTask.files.isEmpty()) {
                                if (!downloader.activeTasks.contains(downloader.thumbnailTask)) {
                                    downloader.activeTasks.add(downloader.thumbnailTask)
                                }
                            } else {
                                downloader.markDone(downloader.thumbnailTask)
                            }
                            // Only one page source is planned: the PDF task when PDF is supported,
                            // otherwise the page-image task. The other task is left untouched.
                            if (ep.odyssey.PdfDocument.isPDFSupported()) {
                                if ((downloader.currentFlags() and 0x80) == 0 && !downloader.pdfTask.files.isEmpty()) {
                                    if (!downloader.activeTasks.contains(downloader.pdfTask)) {
                                        downloader.activeTasks.add(downloader.pdfTask)
                                    }
                                } else {
                                    downloader.markDone(downloader.pdfTask)
                                }
                            } else if ((downloader.currentFlags() and 0x20) == 0 && !downloader.pageImageTask.files.isEmpty()) {
                                if (!downloader.activeTasks.contains(downloader.pageImageTask)) {
                                    downloader.activeTasks.add(downloader.pageImageTask)
                                }
                            } else {
                                downloader.markDone(downloader.pageImageTask)
                            }
                            // start runs on every task in the set, including tasks added by
                            // earlier calls, while the lock on activeTasks is still held.
                            for (task in downloader.activeTasks) {
                                task.start()
                            }
                        }
                    }
                }
            }
            14 -> {
                val builder = target as RequestBuilder
                // A new dispatcher over the same builder with index 7 receives the fetch result,
                // so the value o passed here is not used.
                val single = ServiceRepository.fetch()
                val callback = DispatchTarget(builder, 7)
                single.subscribe(callback)
            }
            15 -> {
                val manager = target as ServiceCacheManager
                val meta = o as ResponseMeta
                // Removed services are pruned before the subscription for the current service
                // loads.
                manager.pruneRemovedServices()
                manager.loadSubscription(meta.current)
            }
            16 -> {
                val fragment = target as BookmarksFragment
                val event = o as BookmarkChangedEvent
                // The list is scrolled to the top before the change is applied, whatever the
                // outcome of the search below.
                val recyclerView = fragment.recyclerView
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0)
                }
                val viewModel = fragment.viewModel()
                val id = event.bookmark.id
                val provider = viewModel.dataProvider
                // found starts true and turns false only when the index runs past the end, so an
                // empty list always leads to refresh. Example: items [article "a", book "b"] and
                // bookmark id "b" stop at index 1 with found true.
                var index = 0
                var found = true
                while (true) {
                    if (index >= provider.items.size) {
                        found = false
                        break
                    }
                    val item = provider.items[index]
                    // Articles match on their key and books on their id, both compared with the
                    // bookmark's id.
                    if (item is ArticleCardItem && id == item.article.key
                            || item is BookCardItem && item.book.id == id) {
                        break
                    }
                    index++
                }
                if (found) {
                    val bookmarksProvider = fragment.viewModel().dataProvider as BookmarksDataProvider
                    // When applyChange returns false, the bookmark is removed from the view model
                    // instead; the empty state is updated in both cases.
                    if (!fragment.applyChange(bookmarksProvider.bookmarks, event.change)) {
                        fragment.viewModel().removeBookmark(event.bookmark.id)
                    }
                    fragment.updateEmptyState()
                } else {
                    // A bookmark not shown in the list triggers a reload with argument false
                    // instead of an in-place change.
                    fragment.viewModel().refresh(false)
                }
            }
            17 -> {
                val viewModel = target as HomeFeedViewModel
                val query = o as String
                viewModel.dispatch(HomeFeedAction.Query(query))
            }
            18 -> {
                val store = target as BookLicenseStore
                // Any failure from release is handed to Timber.e and not rethrown, so this branch
                // never throws.
                try {
                    store.release()
                } catch (e: Throwable) {
                    timber.log.Timber.e(e)
                }
            }
            19 -> {
                val manager = target as BookLicenseManager
                val pair = o as kotlin.Pair<*, *>
                val bookWithContent = pair.first as Book
                manager.onBookLoaded(bookWithContent)
            }
            20 -> {
                val viewModel = target as SelectionViewModel
                val change = o as SelectionChange
                // The set is changed in place, and the same collection object is then pushed to
                // subscribers, so they see its current contents.
                if (change.selected) {
                    viewModel.selectedItems.add(change.item)
                } else {
                    viewModel.selectedItems.remove(change.item)
                }
                viewModel.selection.onNext(viewModel.selectedItems)
            }
            21 -> {
                val viewModel = target as SplashViewModel
                // Reload runs only when shouldReload agrees; otherwise the event is ignored.
                if (viewModel.shouldReload()) {
                    viewModel.reload()
                }
            }
            22 -> {
                val fragment = target as ProgressFragment
                // Dismisses the dialog; the incoming value is not used.
                fragment.progressDialog.dismiss()
            }
            23 -> {
                val viewModel = target as ArticlesViewModel
                val error = o as Throwable
                val state = viewModel.state
                // The error is turned into an error result with the view model's context and set
                // on its state.
                state.setValue(AppUtils.toErrorResult(error, viewModel.context))
            }
            24 -> {
                val viewModel = target as CollectionsViewModel
                val error = o as Throwable
                val state = viewModel.collectionsState
                // Same as 23, but the context comes from the resources manager and the result goes
                // to the collections state.
                state.setValue(AppUtils.toErrorResult(error, viewModel.resourcesManager.context))
            }
            25 -> {
                val fragment = target as MyLibraryFragment
                val event = o as ServiceChangedEvent
                // A fragment that is not attached only records reloadPending, so the change is not
                // applied to a detached view.
                if (!fragment.isAdded) {
                    fragment.reloadPending = true
                } else {
                    fragment.onServiceChanged(event.current)
                }
            }
            26 -> {
                val fragment = target as HomeFragment
                val event = o as ServiceChangedEvent
                // Unlike 25, this applies the change without checking whether the fragment is
                // attached.
                fragment.onServiceChanged(event.current)
            }
            27 -> {
                val loader = target as ServiceResourceLoader
                // The cached names are replaced with a Cached resource holding null, whatever
                // value arrived.
                loader.cachedNames = Resource.Cached(null, 3)
            }
            28 -> {
                val viewModel = target as CatalogViewModel
                // Any emission reloads the publications; its value is ignored.
                viewModel.loadPublications()
            }
            else -> {
                // Every index not listed above, including negative ones, lands here. The current
                // service is read from the app component at call time, and nothing happens when it
                // is null.
                val viewModel = target as HubViewModel
                val service = AppComponent3.getInstance().getServiceManager().getCurrentService()
                if (service != null) {
                    viewModel.fetchForService(service)
                }
            }
        }
    }
}

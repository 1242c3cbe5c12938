/*
 * Adapts one object to many Android, RxJava and app callback interfaces: each instance holds a
 * target object and an integer kind, and every callback casts target to the type it expects and
 * forwards the call. Most interface methods ignore kind, so each instance must be built with a
 * target of the matching type; a wrong pairing throws ClassCastException only when the callback
 * fires. The two accept overloads instead branch on kind, and the same number picks unrelated
 * handlers in each (kind 7 tracks an issue open in one and emits bookmark statuses in the other).
 * Kinds that match no branch fall to each when's else branch rather than failing.
 */
package app.dispatch5

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.gson.JsonElement
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.analytics.customprofiles.CustomProfile
import com.evsanor.pressreader.android.newspaperview.BaseRenderView
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.pageslider.PageArchiveLoader
import com.evsanor.pressreader.android.publications.model.Document
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView
import com.evsanor.pressreader.android.reading.simple.ArticleImages

import accounts.AccountPresenter
import api.StringUtils
import archive.ArchiveFragment
import archive.ArchiveViewModel
import articles.ArticleListener
import app.account.AuthorizationFragment as SignInFragment
import app.service.auth.DeviceAuthorizationController
import banners.BannerViewHolder
import bookmarks.BookmarkListFragment
import books.BookDetailsViewModel
import app.books.BooksRepository
import books.BooksViewModel
import bus.RxBus
import catalog.CatalogState
import app.newspapers.CatalogViewModel
import catalogfeed.CollectionsRepository as CatalogLoader
import comments.CommentsAdapter
import common.Event
import app.core.OrderHelper
import common.PermissionRequester
import app.core.Resource
import app.core.SubscriptionState
import config.ImageHost
import app.callbacks2.DispatchingConsumer
import app.links.Article
import app.links.Issue
import app.links.ItemView
import delegates.DelegateHolder
import documents.DocumentsViewModel
import downloads.DownloadsPresenter
import events.IssueUpdatedEvent
import events.ServiceChange
import events.ServiceUpdatedEvent
import experiments.ExperimentVariant
import favorites.FavoritesViewModel
import feeds.FeedPresenter
import flow.ArticleFlowFragment
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import app.di.AppComponent3
import insets.InsetsPadding
import issues.IssueStatusPresenter
import library.LibraryFragment
import library.LibraryPresenter
import kotlin.collections.last
import logging.Logger2
import menus.MenuCallback
import messages.ItemRemovedEvent
import messages.SelectionChangedEvent
import news.NewsPresenter
import com.evsanor.pressreader.android.core.RouterFragment.TransitionMode.DIALOG as DialogPresentation
import onboarding.OnboardingState
import onboarding.OnboardingViewModel
import prefs.PreferenceManager
import profile.ProfilePresenter
import prompts.PromptDialog
import publications.PublicationsFragment
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import remote.RemoteCall
import io.reactivex.android.schedulers.AndroidSchedulers
import search.SearchViewModel
import segments.SegmentAssignedEvent
import settings.SettingsActivity
import state.StateRestorer
import storage.BookmarksRepository
import subscriptions.SubscriptionsPresenter
import app.sync.SyncScheduler
import tasks.PendingTask
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskResultSource
import app.reader.navigation.ArticleDialogFragment
import app.reader.navigation.PromptActivity
import util.IoUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import work.TaskAction

import java.io.File
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.zip.ZipFile

/**
 * target is fixed at construction; kind is read only by the two accept overloads, and every other
 * callback assumes its own target type whatever kind holds.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    StateRestorer.Listener, TaskAction, TaskContinuation<Any?, Any?>, TaskCompleteListener<Any?>,
    DeviceAuthorizationController.AuthorizedListener, BiConsumer<Any?, Any?>, PromptDialog.Listener,
    PermissionRequester.ResultListener, PermissionRequester.CancelListener, SingleOnSubscribe<Any?>,
    OrderHelper.Listener, OrderHelper.ResultCallback, SwipeRefreshLayout.OnRefreshListener,
    ArticleImages.ImageListener, BiFunction<Any?, Any?, Any?>, ObservableOnSubscribe<Any?>, OnApplyWindowInsetsListener,
    MenuCallback, Consumer<Any?> {

    /**
     * Copies a finished task's outcome into the TaskResultSource target: its result on success,
     * otherwise its exception, which the !! requires a failed task to carry. Returns null because
     * the continuation yields no value of its own.
     */
    override fun then(task: PendingTask<Any?>): Any? {
        val dispatcher = target as TaskResultSource<Any?>
        if (task.isSuccessful()) {
            dispatcher.setResult(task.getResult())
        } else {
            dispatcher.setException(task.getException()!!)
        }
        return null
    }

    /**
     * Runs the DeferredAction's wrapped action synchronously on the calling thread and returns
     * null as the result.
     */
    override fun runAction(): Any? {
        val dispatcher = target as DeferredAction
        dispatcher.action.execute()
        return null
    }

    /**
     * first is the settings JSON, whose "collections" member must be a JSON array or the
     * asJsonObject/asJsonArray calls throw; second is the libraries JSON and may be null.
     * libraries is stored as latestResponse before the merge, and the same settings object is
     * returned as the combined value.
     */
    override fun apply(first: Any, second: Any): Any {
        val dispatcher = target as CatalogLoader
        val settings = first as JsonElement
        val libraries = second as JsonElement?
        dispatcher.latestResponse = libraries
        dispatcher.mergeCollections(settings.asJsonObject.get("collections").asJsonArray, libraries)
        return settings
    }

    /**
     * Records "email" as the sign-in method before reporting the outcome; service is ignored and
     * true is passed as the second argument whether or not sign-in succeeded.
     */
    override fun onAuthorized(success: Boolean, service: Service?) {
        val dispatcher = target as SignInFragment
        dispatcher.viewModel().analytics.setSignInMethod("email")
        dispatcher.onSignInFinished(success, true)
    }

    /**
     * Kind 15: the order that a reader's ReaderEvent.OpenIssue started has ended. A purchased issue
     * that opened is announced on the bus, as the payment screen announces its purchased issue.
     */
    override fun onResult(z: Boolean) {
        val event = target as app.reader.events.ReaderEvent.OpenIssue
        // A failed order, or one whose event carries no purchase, posts nothing.
        if (z && event.purchase != null) {
            RxBus.instance.post(OrderHelper.IssueTarget(event.response.service, event.response.cid))
        }
    }

    /**
     * The result code is ignored: the popup is dismissed and the flow reloaded whatever the
     * order's outcome.
     */
    override fun onOrderFinished(result: Int) {
        val dispatcher = target as ArticleFlowFragment
        dispatcher.popup().dismiss()
        dispatcher.flowViewModel().reload()
    }

    /**
     * Emits (position, view holder) pairs for the comments preview. With no comments a single
     * status holder of view type 3 goes out at position 0; otherwise one comment holder of view
     * type 0 per comment, capped at 10, at positions 0 to size - 1, and a status holder of view
     * type 2 at position 10 when there are more. E.g. 14 comments give comment holders at 0 to 9
     * plus the show-more item at 10.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val dispatcher = target as RawCommentsThreadView
        dispatcher.run {
            // At most 10 comments are emitted; a "show more" item follows when there are more
            val size = if (thread.commentCount() > 10) 10 else thread.commentCount()
            if (size == 0) {
                val vh = adapter.onCreateViewHolder(listView, 3) as CommentsAdapter.StatusViewHolder
                emitter.onNext(Pair(0, vh))
            } else {
                for (i in 0 until size) {
                    val h = adapter.onCreateViewHolder(listView, 0) as CommentsAdapter.CommentViewHolder
                    emitter.onNext(Pair(i, h))
                    // Checked after each emission, so the holder just sent is the last comment
                    // holder created once the subscriber disposes.
                    if (emitter.isDisposed) {
                        break
                    }
                }

                if (thread.commentCount() > 10) {
                    val vh: RecyclerView.ViewHolder = adapter.onCreateViewHolder(listView, 2) as CommentsAdapter.StatusViewHolder
                    vh.itemView.findViewById<View>(R.id.show_more_comments)
                        .setOnClickListener(com.appboy.ui.inappmessage.c_2(this, 27))
                    emitter.onNext(Pair(10, vh))
                }
            }
        }
    }

    /**
     * The task's outcome is ignored; the Intent target is handed to completeIntent whether the
     * task succeeded or failed.
     */
    override fun onComplete(task: PendingTask<Any?>) {
        PreferenceManager.completeIntent(target as Intent)
    }

    /**
     * Passes the permission outcome to the request's stored callback, true when granted.
     */
    override fun onPermissionResult(granted: Boolean) {
        val dispatcher = target as ArchiveFragment.StorageRequest
        dispatcher.callback.invoke(granted)
    }

    /**
     * Opens the first usable archive among the newspaper's reflow files and hands it to the
     * subscriber. Ownership of the ZipFile passes to whoever receives onSuccess; otherwise it is
     * closed here.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val dispatcher = target as PageArchiveLoader

        var zipFile: ZipFile? = null

        try {
            val files = ArrayList<File>()
            // The two flag bits are tested independently, so zero, one or both files become
            // candidates, always with reflowFile tried before fixedReflowFile.
            if ((dispatcher.newspaper.featureFlags() and 0x800) != 0) {
                files.add(dispatcher.newspaper.reflowFile())
            }
            if ((dispatcher.newspaper.featureFlags() and 0x10) != 0) {
                files.add(dispatcher.newspaper.fixedReflowFile())
            }

            for (file in files) {
                if (emitter.isDisposed) {
                    break
                }
                // Only an existing, non-empty file is opened; a failing ZipFile constructor is
                // reported and the next candidate is tried.
                if (file.exists() && file.length() > 0) {
                    try {
                        zipFile = ZipFile(file)
                    } catch (throwable: Throwable) {
                        Logger2.report(throwable)
                    }
                }
                // Stops at the first archive that opened; a failed open leaves zipFile null and
                // the loop moves on.
                if (zipFile != null) {
                    break
                }
            }
        } catch (throwable: Throwable) {
            Logger2.report(throwable)
        } finally {
            // A disposed subscriber can no longer take ownership, so any opened archive is closed
            // quietly here instead of being emitted.
            if (emitter.isDisposed) {
                IoUtils.closeQuietly(zipFile)
            } else {
                emitter.onSuccess(zipFile!!)
            }
        }
    }

    /**
     * Single-value callback whose handler is chosen by kind; each branch casts target and value to
     * the types that kind expects.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: an error from the catalog stream becomes the Failed state carrying that
                // throwable.
                val dispatcher = target as CatalogViewModel
                val throwable = value as Throwable
                dispatcher.state.value = CatalogState.Failed(throwable)
            }
            1 -> {
                val dispatcher = target as IssueStatusPresenter
                val issueStateChanged = value as IssueUpdatedEvent
                // Kind 1: only updates for this presenter's own issue trigger a refresh; events
                // for other issues are ignored.
                if (issueStateChanged.issueId == dispatcher.issueId) {
                    dispatcher.refresh()
                }
            }
            2 -> {
                val dispatcher = target as RemoteCall.Callback
                val throwable = value as Throwable
                // Kind 2: the error is logged first, then reported with its message, or the
                // literal "Error is null" when the throwable has none.
                Logger2.logTag.error(throwable)
                dispatcher.onFailure(throwable.message ?: "Error is null")
            }
            3 -> {
                val dispatcher = target as LibraryFragment
                dispatcher.onServiceChanged((value as ServiceChange).service)
            }
            4 -> {
                val dispatcher = target as LibraryPresenter
                // Kind 4: the delivered value is ignored; any emission triggers a reload.
                dispatcher.reload()
            }
            5 -> {
                val dispatcher = target as AccountPresenter
                val serviceEvent = value as ServiceUpdatedEvent
                // Kind 5: updates only when the event carries a service that is both available and
                // authorized; a null service or any other state does nothing.
                serviceEvent.service?.let {
                    if (it.isAvailable && it.isAuthorized()) {
                        dispatcher.update(true)
                    }
                }
            }
            6 -> {
                val dispatcher = target as BannerViewHolder
                val host = value as ImageHost
                // Kind 6: a URL not starting with "http" (which also covers "https") gets the
                // host's base URL prepended with no separator added, base B and path p giving B +
                // p. The banner's stored URL is rewritten, so a later delivery finds it absolute
                // and does not prefix it again.
                if (!dispatcher.banner.imageUrl.startsWith("http")) {
                    dispatcher.banner.imageUrl = host.baseUrl + dispatcher.banner.imageUrl
                }
                Glide.with(dispatcher.imageView).load(dispatcher.banner.imageUrl).into(dispatcher.imageView)
            }
            7 -> {
                val issue = target as Issue
                val profile = value as CustomProfile
                // Kind 7: records an "issue.open" event for the target issue on the delivered
                // profile, with null as the third argument.
                profile.track("issue.open", issue, null)
            }
            8 -> (target as Logger2.LogTag).error(value as Throwable)
            // Kind 9: the error goes to the controller's static handler together with the
            // controller itself.
            9 -> DeviceAuthorizationController.handleDeviceAuthorizationError(target as DeviceAuthorizationController, value as Throwable)
            10 -> {
                val dispatcher = target as SubscriptionsPresenter
                dispatcher.update()
            }
            11 -> {
                val repository = target as BookmarksRepository
                // Kind 11: reloads bookmarks for the service carried by the change event.
                repository.load((value as ServiceChange).service)
            }
            12 -> {
                // A network change (hotspot.HotspotManager): the hotspot status is loaded again.
                if (target is hotspot.HotspotManager) {
                    target.scheduleReload()
                    return
                }
                // Any other target is treated as a downloads presenter and refreshed; the value is
                // unused in both cases.
                val dispatcher = target as DownloadsPresenter
                dispatcher.refresh()
            }
            13 -> {
                // Kind 13: the target string is the selection key, reposted on the bus with the
                // delivered id array.
                val key = target as String
                val ids = value as IntArray
                RxBus.instance.post(SelectionChangedEvent(key, ids))
            }
            14 -> {
                val dispatcher = target as BooksViewModel
                val throwable = value as Throwable
                // Kind 14: wraps the previous books resource into a failure carrying the error
                // message, or an empty string when there is none.
                dispatcher.books = Resource.failure(dispatcher.books, throwable.message ?: "", false)
            }
            15 -> {
                val dispatcher = target as BookDetailsViewModel
                dispatcher.reload()
            }
            16 -> {
                val dispatcher = target as Activity
                val throwable = value as Throwable
                var message = throwable.message ?: ""
                // Kind 16: an empty or missing message becomes the generic network error; the two
                // bookmark limit codes are swapped for their localized texts; any other message is
                // shown unchanged. The empty check comes first, so its replacement text is then
                // compared against the codes.
                if (TextUtils.isEmpty(message)) {
                    message = AppComponent3.getInstance().context.resources.getString(R.string.error_network_error)
                }
                if (message == "BookmarkLimitPerIssueExceeded") {
                    message = AppComponent3.getInstance().context.resources.getString(R.string.error_bookmark_limit_per_issue_exceeded)
                } else if (message == "BookmarkLimitExceeded") {
                    message = AppComponent3.getInstance().context.resources.getString(R.string.error_bookmark_limit_exceeded)
                }
                AppComponent3.getInstance().dialogFactory()
                    .createErrorDialog(dispatcher, dispatcher.getString(R.string.error_dialog_title), message).show()
            }
            17 -> {
                val dispatcher = target as BookmarkListFragment
                val event = value as ItemRemovedEvent
                // Kind 17: removes the item by id, then updates the empty view so that removing
                // the last item shows it.
                dispatcher.itemsAdapter().removeItem(event.item.id)
                dispatcher.updateEmptyView()
            }
            18 -> {
                // Kind 18 renders one tile. Work starts only if the tile is still visible, its
                // page document is cached, and it is the pending tile but neither the last nor the
                // current one, so stale or duplicate requests are dropped. currentTile marks the
                // tile in progress and is cleared at the end on every path, then the view is asked
                // to redraw.
                val renderer = target as BaseRenderView.TileRenderer
                val tile = value as BaseRenderView.Tile?
                if (tile != null && renderer.isTileVisible(tile, renderer.visibleRect)) {
                    val view = renderer.renderView
                    val documentCache = view.documentCache
                    if (documentCache != null && documentCache.getDocument(tile.page, true) != null
                        && (tile != renderer.lastTile && tile != renderer.currentTile && tile == renderer.pendingTile)
                    ) {
                        // Lowers the calling thread's priority so rendering yields to other work;
                        // nothing here restores it, so the thread keeps the lower priority
                        // afterwards.
                        Thread.currentThread().priority = Thread.MIN_PRIORITY
                        renderer.currentTile = tile

                        val document = documentCache.getDocument(tile.page, true)
                        // Page size at the tile's scale, later passed to extractLinkBitmap; e.g. a
                        // page 600 wide at scale 1.5 gives 900.
                        val cropWidth = (document.getWidth(tile.page) * tile.scale).toInt()
                        val cropHeight = (document.getHeight(tile.page) * tile.scale).toInt()
                        val width = view.width
                        val height = view.height

                        val bitmap: Bitmap? = if (width > 0 && height > 0) {
                            // The shared tile bitmap covers the view rounded up to 256 px blocks plus one block
                            val bitmapHeight = (Math.ceil((height / 256.0f).toDouble()) + 1.0).toInt() * 256
                            // E.g. a 1080 x 1920 view: 1080 / 256 = 4.22, ceil 5, plus 1 gives 6
                            // blocks, width 1536; 1920 / 256 = 7.5, ceil 8, plus 1 gives 9, height
                            // 2304.
                            val bitmapWidth = (Math.ceil((width / 256.0f).toDouble()) + 1.0).toInt() * 256

                            var available = true
                            val current = renderer.tileBitmap
                            // The shared bitmap is reused across tiles and replaced only when
                            // missing, recycled or of another size; a new one is cleared to white.
                            // A failed allocation, out of memory included, is reported and yields
                            // null so this tile is skipped.
                            if (current == null || current.isRecycled || current.width != bitmapWidth || current.height != bitmapHeight) {
                                try {
                                    renderer.tileBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                                    Canvas(renderer.tileBitmap).drawColor(Color.WHITE)
                                } catch (throwable: OutOfMemoryError) {
                                    Logger2.report(throwable)
                                    available = false
                                } catch (throwable: Exception) {
                                    Logger2.report(throwable)
                                    available = false
                                }
                            }
                            if (available) renderer.tileBitmap else null
                        } else {
                            null
                        }

                        if (bitmap != null) {
                            // Rechecked after allocation: if a newer request has replaced the
                            // pending tile, the bitmap is recycled unused.
                            if (tile == renderer.pendingTile) {
                                // Runs under the renderer's lock and yields whether the bitmap now
                                // holds the tile: false when the document was released meanwhile
                                // or rendering threw.
                                val rendered = synchronized(renderer) {
                                    val srcDoc = documentCache.getDocument(tile.page, true)
                                    if (srcDoc == null || srcDoc.isReleased) {
                                        return@synchronized false
                                    }

                                    // The watermark is drawn on a mutable copy and later
                                    // composited over the page with the overlay paint, leaving the
                                    // page pixels drawn separately.
                                    val watermarkBitmap = bitmap.copy(bitmap.config, true)
                                    val watermarkCanvas = Canvas(watermarkBitmap)
                                    val canvas = Canvas(bitmap)

                                    canvas.drawColor(Color.WHITE)

                                    val rect = tile.rect
                                    // Cached tiles live in one directory per page, named by scale
                                    // in percent and the rect's string form; e.g. scale 1.5 gives
                                    // "tile-150-" followed by the rect.
                                    val pageDir = File(BaseRenderView.getTileCacheDir(view), tile.page.toString())
                                    val tileFile = File(pageDir, String.format(Locale.US, "tile-%.0f-%s", tile.scale * 100.0f, tile.rect))
                                    // A non-empty cached file that decodes replaces rendering
                                    // entirely and gets no new watermark; a decode failure or null
                                    // result falls through to a fresh render.
                                    if (tileFile.exists() && tileFile.length() > 0L) {
                                        try {
                                            val option = BitmapFactory.Options()
                                            option.inPreferredConfig = Bitmap.Config.RGB_565
                                            val cachedTile = BitmapFactory.decodeFile(tileFile.absolutePath, option)

                                            if (cachedTile != null) {
                                                canvas.drawBitmap(cachedTile, 0f, 0f, null)
                                                return@synchronized true
                                            }
                                        } catch (throwable: Throwable) {
                                            Logger2.report(throwable)
                                        }
                                    }

                                    var res3 = false
                                    var cacheSlowest = false
                                    try {
                                        val start = System.currentTimeMillis()

                                        res3 = srcDoc.renderPageSliceToBitmapWithBackground(
                                            bitmap, tile.page, rect.left, rect.top, rect.width(), rect.height(),
                                            tile.scale, tile.scale, view.pageBackgroundColor
                                        )

                                        //We cache tile only if it is slow to be rendered. That is why we need to check how long time it was
                                        cacheSlowest = System.currentTimeMillis() - start > 1000L

                                        // The watermark is added only after a successful render
                                        // and when the config enables it; its text comes from the
                                        // provider for the view's service.
                                        if (res3 && AppComponent3.getInstance().getConfig().watermark.enabled) {
                                            val vendor = AppComponent3.getInstance().getServiceManager()
                                                .getService(view.item.serviceName)
                                            val watermark = view.watermarkProvider.getWatermarkText(vendor)
                                            // Repeats the watermark text every 512 px with a random offset
                                            for (mainCol in 0 until bitmap.width / 512 + 1) {
                                                // Loop counts are size / 512 + 1, so a 1536 px wide
                                                // bitmap gets 4 columns, the last starting at its
                                                // right edge.
                                                for (mainRow in 0 until bitmap.height / 512 + 1) {
                                                    // The first column and row are offset by 0 to 49 px;
                                                    // later ones move by -50 to +49 px around each 512
                                                    // px step. E.g. column 2 gives nextInt(100) - 50 +
                                                    // 1024, x from 974 to 1073. y also adds the text
                                                    // size so the first row's baseline sits inside the
                                                    // bitmap.
                                                    val x = (Random().nextInt((if (mainCol == 0) 0 else 50) + 50) - (if (mainCol == 0) 0 else 50) + mainCol * 512).toFloat()
                                                    val y = view.watermarkPaint.textSize + mainRow * 512 +
                                                        (Random().nextInt((if (mainRow == 0) 0 else 50) + 50) - (if (mainRow == 0) 0 else 50))
                                                    watermarkCanvas.drawText(watermark, x, y, view.watermarkPaint)
                                                }
                                            }
                                            canvas.drawBitmap(watermarkBitmap, 0f, 0f, view.watermarkOverlayPaint)
                                        }
                                    } catch (exception: Exception) {
                                        Logger2.report(exception)
                                        return@synchronized false
                                    }

                                    // Only a successful render that took over a second is written
                                    // to the tile cache; a failed save is reported but the tile
                                    // still counts as rendered.
                                    if (res3 && cacheSlowest) {
                                        try {
                                            BaseRenderView.saveTile(view, bitmap, tileFile)
                                        } catch (throwable: Throwable) {
                                            Logger2.report(throwable)
                                        }
                                    }
                                    res3
                                }

                                if (rendered) {
                                    var hasHyperlink = false
                                    // Each link whose bounds intersect the tile gets a bitmap cut
                                    // from the rendered tile; hasHyperlink records whether any cut
                                    // produced one.
                                    if (tile.links.size > 0) {
                                        for (item in tile.links) {
                                            val bounds = item.bounds
                                            if (bounds != null && Rect.intersects(tile.rect, bounds)) {
                                                item.bitmap = renderer.extractLinkBitmap(item, bitmap, tile.rect, cropWidth, cropHeight)
                                                hasHyperlink = hasHyperlink or (item.bitmap != null)
                                            }
                                        }
                                    }

                                    // Recycled after link extraction, so the next tile finds the
                                    // shared bitmap recycled and allocates a new one.
                                    bitmap.recycle()
                                    // lastTile is set only for a tile that produced link bitmaps,
                                    // has a listener, is still visible and not outdated; the entry
                                    // check then keeps this tile from being rendered again.
                                    if (hasHyperlink && renderer.listener != null && renderer.isTileVisible(tile, renderer.visibleRect) && !tile.isOutdated()) {
                                        renderer.lastTile = tile
                                    }
                                }
                            } else {
                                bitmap.recycle()
                            }
                        }

                        // Cleared on every path past the entry check, including skipped or failed
                        // renders, so the same tile can be requested again.
                        renderer.currentTile = null
                        view.postInvalidate()
                    }
                }
            }
            19 -> {
                val dispatcher = target as Main
                val article = value as Article
                // Kind 19: records the opening through ArticleListener, then shows the article in
                // a new ArticleDialogFragment on the dialog router with dialog presentation.
                ArticleListener(dispatcher).onArticleOpened(article)
                val routerFragment = dispatcher.dialogRouterFragment
                routerFragment.openFragment(ArticleDialogFragment().apply { this.article = article }, null, DialogPresentation)
            }
            20 -> {
                val dispatcher = target as OnboardingViewModel
                val event = value as SegmentAssignedEvent
                // Kind 20: a segment assignment resets onboarding. The splash flag is cleared and
                // onboarding required again, then the variant is sent; its reply is handled on the
                // main thread by a DispatchingConsumer with code 26, and the subscription is held
                // in the view model's disposables.
                val variant = ExperimentVariant.fromId(event.segmentId)
                val settings = dispatcher.settings
                android.support.v4.media.c_2.g(settings.preferences, "show_onboarding_experiment_state", false)
                settings.preferences.edit().putBoolean("is_splash_passed", false).apply()
                settings.setOnboardingRequired(true)
                dispatcher.disposables.add(
                    StringUtils.send(StringUtils(), variant)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DispatchingConsumer(dispatcher, 26))
                )
            }
            21 -> {
                val view = target as View
                val radio = value as Boolean
                // Kind 21: true shows the view, false removes it from layout (GONE, not
                // INVISIBLE).
                view.visibility = if (!radio) View.GONE else View.VISIBLE
            }
            22 -> {
                val dispatcher = target as SettingsActivity
                val loading = value as Boolean
                // Kind 22: true shows the progress dialog, false hides it.
                if (loading) {
                    dispatcher.showProgressDialog(null)
                } else {
                    dispatcher.hideProgressDialog()
                }
            }
            23 -> {
                val dispatcher = target as FavoritesViewModel
                val list = value as List<*>
                dispatcher.items = Resource.Success(list, false)
            }
            24 -> {
                val dispatcher = target as NewsPresenter
                dispatcher.reload()
            }
            25 -> {
                val dispatcher = target as FeedPresenter
                dispatcher.reload()
            }
            26 -> {
                val dispatcher = target as ProfilePresenter
                // Kind 26: the value is ignored and whatever service is current is shown; nothing
                // happens when there is none.
                val service = AppComponent3.getInstance().getServiceManager().getCurrentService()
                service?.let { dispatcher.showService(it) }
            }
            27 -> {
                val dispatcher = target as SearchViewModel
                dispatcher.query = value as String
            }
            28 -> {
                val dispatcher = target as ArchiveViewModel
                val throwable = value as Throwable
                // Kind 28: each error is wrapped in an Event before being posted to errors.
                dispatcher.errors.post(Event(throwable))
            }
            else -> {
                // Any other kind, including values past 28, reschedules sync work with the
                // component's context; the value is ignored.
                val container = target as AppComponent3
                SyncScheduler.updateSyncWork(container.context)
            }
        }
    }

    /**
     * Shows the selected image; a null item is passed through as is.
     */
    override fun onImageSelected(item: ItemView?) {
        val view = target as ArticleDetailsView
        view.showImage(item)
    }

    /**
     * Pads the stored target view, not the view passed in, and returns the insets unconsumed so
     * they keep travelling down the hierarchy.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        InsetsPadding.update(target as View, insets)
        return insets
    }

    /**
     * Hands the restored bundle, possibly null, to the holder's delegate.
     */
    override fun onStateRestored(bundle: Bundle?) {
        val holder = target as DelegateHolder
        holder.delegate.restoreState(bundle)
    }

    /**
     * Closing the prompt finishes the hosting activity.
     */
    override fun onPromptClosed() {
        val dispatcher = target as PromptActivity
        dispatcher.finish()
    }

    /**
     * Two-argument callback; only first is read and its type depends on kind. These kind numbers
     * are independent of the single-argument ones above.
     */
    override fun accept(first: Any?, second: Any?) {
        when (kind) {
            7 -> {
                val repository = target as BookmarksRepository
                // Kind 7: emits the status map only when one arrived; a null first value emits
                // nothing.
                val statusMap = first as Map<*, *>?

                statusMap?.let { repository.statusSubject.emit(it) }
            }
            8 -> {
                val dispatcher = target as BooksRepository
                // Kind 8: a null response emits nothing to the catalog subject.
                val response = first as JsonElement?
                response?.let { dispatcher.catalogSubject.emit(it) }
            }
            12 -> {
                val dispatcher = target as OnboardingViewModel
                val subState = first as SubscriptionState
                // Kind 12: during an active trial the day count runs to the end of the last
                // period, otherwise to the expiry date; periods() must then be non-empty, as
                // last() throws on an empty list.
                val onThe = if (subState.isTrialActive) {
                    val now = subState.periods().last()
                    subState.daysUntil(Date(now.endTime))
                } else subState.daysUntil(subState.expiryDate)

                val prodLabels = subState.isExpired()

                // False only for a trial that renews; e.g. a renewable trial gives false, an
                // expired paid plan gives true.
                val m = if (subState.isTrialActive && subState.isRenewable) false else true

                dispatcher.subscriptionInfo.post(OnboardingState.SubscriptionInfo(prodLabels, onThe, m))
            }
            14 -> {
                val dispatcher = target as ArchiveViewModel
                // Kind 14: a null response leaves the pager unchanged, but loading is cleared
                // either way.
                val response = first as GetIssuesResponse?
                response?.let {
                    dispatcher.pager().setIssues(it.issues)
                    dispatcher.pager().hasMore = response.hasMore
                    dispatcher.pager().setTotalCount(it.totalCount)
                }
                dispatcher.setLoading(false)
            }
            else -> {
                // Any other kind opens the delivered document; a null document does nothing.
                val dispatcher = target as DocumentsViewModel
                val item = first as Document?
                item?.let { dispatcher.onAction(DocumentsViewModel.Action.Open(it)) }
            }
        }
    }

    /**
     * Shows the startup dialog when none exists or the existing one is not showing; an already
     * showing dialog is left alone.
     */
    fun checkStartupDialog() {
        val dispatcher = target as Main
        dispatcher.startupDialog?.let {
            if (!it.isShowing) {
                dispatcher.showStartupDialog()
            }
        } ?: dispatcher.showStartupDialog()
    }

    /**
     * Pull-to-refresh asks the publications view model to refresh.
     */
    override fun onRefresh() {
        val dispatcher = target as PublicationsFragment
        dispatcher.viewModel.refresh()
    }

}

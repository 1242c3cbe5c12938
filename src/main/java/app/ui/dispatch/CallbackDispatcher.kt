/*
 * Adapts many unrelated callbacks to RxJava's Consumer and Function interfaces, choosing the
 * behavior from the integer `type` fixed at construction. Each branch casts `target` and the
 * incoming value to the types it expects. accept performs side effects: it updates selection
 * toolbars, download status icons, thumbnail highlights, view model state, log uploads and article
 * download events. apply turns stream values into new ones: it parses JSON and XML responses,
 * sorts publications, builds requests and pages results. The same type number means different
 * things in the two methods, so an instance must be used through the interface its type was chosen
 * for, and a mismatched target or value fails at the cast with ClassCastException.
 */
package app.ui.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import profile.AccountActions
import app.activation.DqResponse
import app.activation.ErrorResult
import app.activation.SuccessResult
import app.article.Article
import app.core2.BookRepository
import app.catalog.Publication
import catalog2.FeaturedCache
import app.collections2.CollectionsViewModel
import app.di.AppComponent3
import app.downloads.DownloadModel
import app.errors.ErrorHandler
import app.events.Event
import app.feed.FeedView
import graphics.ColorFilters
import app.dispatch.ConfirmRunnable
import app.interests.Interest
import util.IoUtils
import app.issue.LibraryItem
import app.json.MoshiConfig
import app.listitems.EndOfListItem
import items.ListItem
import app.logs.LogUploader
import app.mapping.ListMapper
import app.onboarding.OnboardingStatus
import app.order.ContentViewModel
import app.pagesets.PageSetAction
import app.paging.PagingLoader
import app.parsing.JsonHandler
import app.publications.PublicationViewModel
import app.publications.PublicationsHubViewModel
import app.radio.RadioEvent
import app.radio.ReadingViewModel
import app.reader.navigation.ArticleListNavigator
import app.refresh.Refreshable
import app.requests.IssueRequestFactory
import search.SearchService
import app.sections.ArticleSection
import app.sync.SyncViewModel
import json.JsonUtils
import catalog.CatalogRepository
import com.google.gson.JsonElement
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.NewspaperView
import com.evsanor.pressreader.android.core.catalog.books.model.BookAccessStatus
import com.evsanor.pressreader.android.oem.publications.view.ToolbarActionsView
import com.evsanor.pressreader.android.publications.model.Document
import com.evsanor.pressreader.android.publications.model.FeaturedContentHotSpotResponse
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.registration.PromoCampaign
import com.evsanor.pressreader.android.registration.Subscription
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import com.evsanor.pressreader.android.v2.thumbnail.view.DownloadProgressView
import com.evsanor.pressreader.android.v2.thumbnail.view.MyLibraryThumbnailView
import com.evsanor.pressreader.android.view.CreatePageSetContextView
import com.evsanor.pressreader.android.view.SelectableViewPage
import config.AppConfig
import com.squareup.moshi.JsonAdapter
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import resources.PublicationResult
import io.reactivex.internal.operators.completable.CompletableFromAction

/**
 * Both fields are fixed for the lifetime of the instance: `target` is the receiver every branch
 * casts to, and `type` selects the branch, with any number outside the listed cases falling into
 * each method's else branch.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val type: Int) : Consumer<Any?>, Function<Any?, Any?> {
    /**
     * Consumer entry point. It returns nothing and only acts on `target`; cases 0 to 13 are
     * explicit, and every other type is treated as an article download event.
     */
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val view = target as ToolbarActionsView
                @Suppress("UNCHECKED_CAST")
                val items = value as Set<LibraryItem>
                // Sums the byte length of the entries listed directly in each selected item's
                // files directory. For example, two items holding 1000 and 500 bytes give the
                // label "2 / " plus formatSize(1500).
                var totalSize = 0L
                for (item in items) {
                    var dirSize = 0L
                    // A null directory, or a null listFiles result (not a directory, or an I/O
                    // error), counts as zero bytes for that item instead of failing the whole
                    // selection.
                    val files = item.getFilesDir(true)?.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        for (file in files) {
                            dirSize += file.length()
                        }
                    }
                    totalSize += dirSize
                }
                // An empty selection clears the label rather than showing "0 / 0".
                view.findViewById<TextView>(R.id.selection_size).text =
                        if (items.isEmpty()) "" else String.format("%d / %s", items.size, IoUtils.formatSize(totalSize))

                // Delete and lock act on unlocked items, unlock acts on locked ones
                val hasUnlocked = !items.all { it.locked }
                // Both flags are true for a mixed selection. For example, one locked and one
                // unlocked item enable delete, lock and unlock together.
                val hasLocked = !items.all { !it.locked }
                val disabledColor = ContextCompat.getColor(view.context, R.color.navigation_text_color_disabled)
                // The enabled color comes from the current theme attribute, so the icons follow
                // the active theme, while the disabled color is a fixed resource.
                val typedValue = TypedValue()
                view.context.theme.resolveAttribute(R.attr.colorTintPrimary, typedValue, true)
                val enabledColor = typedValue.data
                val lockColor = if (hasUnlocked) enabledColor else disabledColor
                // SRC_IN replaces the icon's color and keeps its alpha, so only the tint changes
                // between the enabled and disabled looks.
                view.findViewById<ImageView>(R.id.delete).setColorFilter(PorterDuffColorFilter(lockColor, PorterDuff.Mode.SRC_IN))
                view.findViewById<ImageView>(R.id.lock).setColorFilter(PorterDuffColorFilter(lockColor, PorterDuff.Mode.SRC_IN))
                view.findViewById<ImageView>(R.id.delete).isEnabled = hasUnlocked
                view.findViewById<ImageView>(R.id.lock).isEnabled = hasUnlocked
                val unlockColor = if (hasLocked) enabledColor else disabledColor
                view.findViewById<ImageView>(R.id.unlock).setColorFilter(PorterDuffColorFilter(unlockColor, PorterDuff.Mode.SRC_IN))
                view.findViewById<ImageView>(R.id.unlock).isEnabled = hasLocked
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val completion = target as (OnboardingStatus) -> Unit
                completion(value as OnboardingStatus)
            }
            2 -> {
                // The value is ignored. The list is rebuilt before the empty event is sent, so
                // observers of the event see the new items.
                val vm = target as ReadingViewModel
                vm.buildItemList()
                vm.sendEvent(RadioEvent.Empty)
            }
            3 -> (target as JsonHandler).handle(value as JsonElement)
            4 -> (target as ErrorHandler).accept(value as Throwable)
            5 -> {
                val feedView = target as FeedView
                // When the result carries no publication, the feed is left untouched and is not
                // refreshed.
                val pub = (value as PublicationResult).pub as Publication?
                if (pub != null) {
                    val selectedId = pub.selectedId
                    // The id is written to both the persisted settings and the view before
                    // refresh, so the refresh reads the new selection.
                    feedView.settings.selectedId = selectedId
                    feedView.selectedId = selectedId
                    feedView.refresh()
                }
            }
            6 -> LogUploader.send(target as Context, value as LogUploader.Logs)
            7 -> {
                val vm = target as ContentViewModel
                @Suppress("UNCHECKED_CAST")
                val newspapers = value as List<Publication>
                // Each selection key is the cid followed by the formatted issue date. Newspapers
                // without an issue date get no key but still stay in the new state list, and keys
                // already in the set are kept.
                for (newspaper in newspapers) {
                    val date = newspaper.issueDate ?: continue
                    vm.selectedKeys.add(newspaper.cid + SearchService.dateFormat.format(date))
                }
                // Copying the current state replaces only the newspaper list and keeps every other
                // field as it was.
                vm.mutableState.value = vm.stateLiveData.value!!.copy(newspapers = newspapers)
            }
            8 -> {
                val view = target as DownloadProgressView
                val update = value as DownloadModel.Update
                // Nothing is updated while the view has no model bound.
                view.model?.let { newspaperThumbnail ->
                    val status = update.status
                    val queued = update.queued
                    val isDownloading = status == NewspaperDownloadProgress.State.Downloading

                    view.progressBar.visibility = if (isDownloading) View.VISIBLE else View.GONE

                    // The icon is shrunk horizontally by the inset: width is size minus iconInset,
                    // and height is the full size.
                    val size = if (isDownloading) DownloadProgressView.downloadingIconSize else DownloadProgressView.iconSize

                    val lp = view.statusIcon.layoutParams
                    lp.width = size - DownloadProgressView.iconInset
                    lp.height = size
                    view.statusIcon.layoutParams = lp

                    // Icon priority runs locked, queued, error, cloud, ready, downloading, then
                    // the default download icon. For example, a locked item that is downloading
                    // shows the lock, although the progress bar is still shown because its
                    // visibility depends only on the status.
                    val item = newspaperThumbnail.item as? LibraryItem
                    if (item?.locked == true) {
                        view.statusIcon.setImageResource(R.drawable.ic_lock_filled_24dp)
                    } else if (queued) {
                        view.statusIcon.setImageResource(R.drawable.ic_download)
                    } else if (status == NewspaperDownloadProgress.State.Error) {
                        view.statusIcon.setImageResource(R.drawable.ic_renew_error)
                    } else if (status == NewspaperDownloadProgress.State.Cloud) {
                        view.statusIcon.setImageResource(R.drawable.ic_download_cloud)
                    } else if (status == NewspaperDownloadProgress.State.Ready) {
                        view.statusIcon.setImageResource(R.drawable.ic_check_filled)
                    } else if (isDownloading) {
                        view.statusIcon.setImageResource(R.drawable.ic_stop_white_24dp)
                        // The progress value is written only in the downloading branch; other
                        // states leave the bar's last progress in place.
                        view.progressBar.progress = newspaperThumbnail.progress
                    } else {
                        view.statusIcon.setImageResource(R.drawable.ic_download)
                    }

                    // The tint is chosen separately from the icon. Error is always red, even on a
                    // locked item, while green needs the Ready state on an item that is neither
                    // locked nor queued; everything else uses the view's own tint color.
                    if (status == NewspaperDownloadProgress.State.Error) {
                        view.statusIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(view.context, R.color.red), PorterDuff.Mode.SRC_IN))
                    } else if (status == NewspaperDownloadProgress.State.Ready && item?.locked != true && !queued) {
                        view.statusIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(view.context, R.color.pressreader_main_green), PorterDuff.Mode.SRC_IN))
                    } else {
                        view.statusIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(view.context, view.iconTint), PorterDuff.Mode.SRC_IN))
                    }
                }
            }
            9 -> {
                val view = target as MyLibraryThumbnailView
                val isSelected = value as Boolean
                val thumbnail = view.findViewById<ImageView>(R.id.thumbnail)
                val thumbnailFrame = view.findViewById<View>(R.id.thumbnail_frame)
                // In selection mode a selected thumbnail gets the selected frame background and a
                // grey multiply tint. Outside selection mode it gets a green tint, and the frame
                // background is left as it is.
                if (view.isSelectionMode) {
                    if (isSelected) {
                        thumbnailFrame.background = ContextCompat.getDrawable(view.context, R.drawable.downloaded_publication_bg_selected)
                        thumbnail.setColorFilter(ColorFilters.toFilterColor(ContextCompat.getColor(view.context, R.color.grey_3)), PorterDuff.Mode.MULTIPLY)
                    } else {
                        thumbnailFrame.background = null
                        thumbnail.clearColorFilter()
                    }
                } else {
                    if (isSelected) {
                        thumbnail.setColorFilter(ColorFilters.toFilterColor(ContextCompat.getColor(view.context, R.color.pressreader_main_green)), PorterDuff.Mode.MULTIPLY)
                    } else {
                        thumbnail.clearColorFilter()
                    }
                }
            }
            10 -> {
                val view = target as CreatePageSetContextView
                // The incoming value is ignored; the action is built from the view itself.
                view.applyAction(PageSetAction(view))
            }
            11 -> (target as SelectableViewPage).setImageBitmap(value as Bitmap)
            12 -> {
                val actions = target as AccountActions
                // The incoming value is ignored, and any emission shows the network error toast.
                Toast.makeText(actions.context, R.string.error_network_error, Toast.LENGTH_SHORT).show()
            }
            // The incoming value is ignored; each emission triggers one refresh.
            13 -> (target as Refreshable).refresh()
            else -> {
                // Only events for this article's own key are acted on. Status 128 with no error
                // notifies a state change if the content is on disk, and status -1 may restart the
                // download.
                val article = target as Article
                val event = value as Event
                if (event.item == article.key && event.status == 128 && event.error == null) {
                    if (article.key.isDownloaded())
                        article.onStateChanged(true)
                } else if (event.item == article.key && event.status == -1) {
                    // The check and the start happen under the waiters lock, so code that
                    // synchronizes on the same set cannot start a second job or add a waiter
                    // between the check and start.
                    synchronized(article.waiters) {
                        if (article.pendingJob == null && !article.key.isDownloaded() && article.waiters.isEmpty())
                            article.start(article.key)
                    }
                }
            }
        }
    }

    /**
     * Function entry point. Each branch returns a transformed value or a new stream, and
     * exceptions thrown here reach the Rx chain as an error.
     */
    override fun apply(value: Any): Any? {
        return when (type) {
            0 -> {
                val view = target as NewspaperView
                val landscape = value as Boolean
                // The request is built for the repository of the view's service, the current issue
                // and the orientation flag, and the resulting stream is subscribed on the io
                // scheduler.
                IssueRequestFactory(6)
                        .create(view.issueRepository.forService(view.service.serviceName), view.currentIssue, landscape)
                        .subscribeOn(Schedulers.io())
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val sections = target as List<ArticleSection>
                val map = value as HashMap<*, *>
                for (section in sections) {
                    @Suppress("UNCHECKED_CAST")
                    section.setItems(map[section.key] as Set<Nothing>?)
                }
                sections
            }
            2 -> {
                val adapter = target as JsonAdapter<*>
                val json = value as JsonElement
                // A JSON array, primitive or null is rejected with IOException before Moshi is
                // asked to parse it.
                if (!json.isJsonObject) throw IOException("Invalid non-JSON response")
                adapter.fromJson(json.toString()) as Document?
            }
            3 -> {
                val response = value as DqResponse
                val result = response.result
                // A non-success result rethrows the exception it carries, which turns the emission
                // into a stream error.
                if (result !is SuccessResult) {
                    throw (result as ErrorResult).exception
                }
                // Each child node becomes one Subscription, and its text fields are copied
                // verbatim. Boolean flags are true only for the exact text "1", so a value such as
                // "true" reads as false.
                val subscriptions = result.xml.children.map { node ->
                    val subscription = Subscription()
                    subscription.productId = node.child("product-id").value
                    subscription.name = node.child("subscription-name").value
                    subscription.price = node.child("price").value
                    subscription.additionalIssuePrice = node.child("additional-issue-price").value
                    subscription.issueBalance = node.child("issue-balance").value
                    subscription.maxMonitoringAlerts = node.child("max-monitoring-alerts").value
                    subscription.backIssues = node.child("back-issues").value
                    subscription.maxAutoDownloads = node.child("max-auto-downloads").value
                    subscription.readingMapOption = node.child("reading-map-option").value
                    subscription.isRenewed = node.child("is-renewed").value == "1"
                    subscription.isPrintSubscription = node.child("is-print-subscription").value == "1"
                    subscription.isFeatured = node.child("is-featured").value == "1"
                    subscription.isPopular = node.child("is-popular").value == "1"
                    // A promo campaign is attached only when the node has a promo-info child; its
                    // values are read from attributes, not child nodes.
                    if (node.hasChild("promo-info")) {
                        val promo = node.child("promo-info")
                        val campaign = PromoCampaign()
                        campaign.duration = promo.getAttribute("duration").toInt()
                        campaign.productId = promo.getAttribute("product-id")
                        campaign.price = promo.getAttribute("price")
                        subscription.promoCampaign = campaign
                    }
                    subscription
                }
                subscriptions.toList()
            }
            4 -> {
                val result = value as JsonElement

                val interests = ArrayList<Interest>()

                // A non-object result, or one without "items", yields an empty list rather than an
                // error.
                if (result.isJsonObject) {
                    val jo = result.asJsonObject

                    if (jo.has("items"))
                    {
                        val items = jo["items"].asJsonArray

                        for (item in items) {
                            if (item.isJsonObject) {
                                val i = item.asJsonObject
                                val id: Int = JsonUtils.getInt(i, "id", -1)
                                val displayName: String? = JsonUtils.getString(i, "displayName", null)
                                // An entry is kept only if its id is above zero and it has a
                                // displayName. The default of -1 drops entries with a missing id,
                                // so {"id":0,"displayName":"x"} is skipped.
                                val interest = if (id > 0 && displayName != null) {
                                    val description: String? = JsonUtils.getString(i, "description", null)

                                    val imageId: String? = JsonUtils.getString(i, "imageId", null)
                                    Interest(id, displayName, description, imageId)
                                } else {
                                    null
                                }
                                if (interest != null) {
                                    interests.add(interest)
                                }
                            }
                        }
                    }
                }
                interests
            }
            5 -> (target as BookRepository).parseResult(value as JsonElement)
            6 -> {
                val result = value as JsonElement
                // A successfully parsed status is marked as having access. If parsing yields null,
                // the result is BookAccessStatus(false), so the caller never receives null.
                val status = MoshiConfig.standardMoshi.adapter(BookAccessStatus::class.java).fromJson(result.toString()) as BookAccessStatus?
                if (status != null) {
                    status.hasAccess = true
                }
                status ?: BookAccessStatus(false)
            }
            7 -> {
                val vm = target as CollectionsViewModel
                val result = value as JsonElement
                var selectedSlug = vm.getSettings().selectedCollection
                // When no collection has been chosen, "latest-news" is treated as the selected
                // slug.
                if (selectedSlug.isEmpty()) {
                    selectedSlug = "latest-news"
                }

                val array = result.asJsonArray
                val collections = ArrayList<Collection>()
                for (i in 0 until array.size()) {
                    val collection = Collection(array[i].asJsonObject)
                    // A collection is kept when it has type 2 and is not the selected one, or when
                    // the settings flags pass the check, which keeps every entry. For example,
                    // with "latest-news" selected, a type 2 "latest-news" entry is dropped unless
                    // the flags pass.
                    if ((collection.type == 2 && collection.slug != selectedSlug) ||
                            AppConfig.Flags.check(vm.getSettings().flags)) {
                        collections.add(collection)
                    }
                }
                collections
            }
            8 -> (target as FeaturedCache).hotSpotAdapter.fromJson(value as String) as FeaturedContentHotSpotResponse?
            9 -> {
                val vm = target as PublicationViewModel
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Publication>
                // When the banner config is enabled, default order is used whatever the theme.
                // Otherwise Date themes sort by date, and themes other than Default and Date sort
                // by title with default order breaking ties. sortedWith returns a new list and
                // leaves the input unchanged.
                if (AppComponent3.getInstance().getConfig().dfpBannerConfig.enabled) {
                    list.sortedWith(CatalogRepository.DefaultOrder())
                } else {
                    when (vm.themeConfig) {
                        AppConfig.ThemeConfig.Default -> list.sortedWith(CatalogRepository.DefaultOrder())
                        AppConfig.ThemeConfig.Date -> list.sortedWith(CatalogRepository.DateOrder())
                        else -> list.sortedWith(CatalogRepository.TitleOrder().then(CatalogRepository.DefaultOrder()))
                    }
                }
            }
            10 -> {
                val vm = target as PublicationsHubViewModel
                val isBooksAvailable = value as Boolean
                // The returned Completable runs the runnable each time it is subscribed to;
                // building it here runs nothing yet.
                val runnable = ConfirmRunnable(vm, isBooksAvailable, 2)
                CompletableFromAction(runnable)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ArticleListNavigator).toArticleItems(value as List<Nothing>)
            }
            12 -> {
                val loader = target as PagingLoader
                val result = value as JsonElement
                when {
                    // A JSON null ends paging with an empty page.
                    result.isJsonNull -> {
                        loader.endReached = true
                        Single.just(ArrayList<Any>())
                    }
                    result.asJsonObject.has("items") &&
                    result.asJsonObject["items"].isJsonArray -> {
                        val array = result.asJsonObject["items"].asJsonArray
                        // An empty page ends paging and appends an end-of-list marker, unless the
                        // last loaded item already is one, so repeated empty pages never add a
                        // duplicate marker.
                        if (array.size() == 0) {
                            loader.endReached = true
                            val list = ArrayList<ListItem>()
                            if (loader.items.size == 0 || loader.items[loader.items.size - 1] !is EndOfListItem) {
                                list.add(EndOfListItem())
                            }
                            Single.just(list)
                        } else {
                            // The offset advances by the page size before parsing, so the next
                            // request starts after these rows. For example, an offset of 20 with
                            // 10 items becomes 30.
                            loader.offset += array.size()
                            loader.parseItems(array)
                        }
                    }
                    else -> {
                        // Any other response shape also ends paging, so no further pages are
                        // requested after the error.
                        loader.endReached = true
                        Single.error<Any>(IOException("Something went wrong"))
                    }
                }
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ListMapper).map(value as List<Nothing>)
            }
            else -> {
                // The new items are stored on the outer object's existing state, and that same
                // state object is returned rather than a copy.
                val listener = target as SyncViewModel.Listener
                val state = listener.outer.state
                @Suppress("UNCHECKED_CAST")
                state.data.items = value as List<Nothing>
                state
            }
        }
    }
}

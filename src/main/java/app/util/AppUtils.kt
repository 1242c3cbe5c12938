/*
 * Companion helpers cover several unrelated jobs. They classify and merge Resource load states,
 * run sRGB and Lab color math, and prepare barcode bit streams (bit stuffing, Reed-Solomon check
 * words, bullseye rings). They also gate and place views, map shop products to analytics cart
 * items, and route reader events to the newspaper-opening helpers. combineResults is the one
 * helper built on the others: it uses the state predicates, pickMessage, pickFlag and
 * pairResultData. The instance side implements ErrorReporter, ScaleListener, TypeCheckerCallbacks
 * and InstanceProvider, mostly by logging, checking type constructors or doing nothing. The only
 * mutable shared state is the companion's sharedInstance.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.os.Binder
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.appboy.ui.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.exception.IssueBuyingRequiredException
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import app.di.AppComponent3
import app.core.PublicationPeriod
import app.core.Resource
import app.core.ResourceProvider
import app.callbacks.MultiCallbackListener
import app.callbacks2.ReaderActivity
import app.combine.LayoutChangeListener
import app.links.Article
import app.repository.ReadLaterSaver
import analytics2.AnalyticsEvents
import kotlinx.coroutines.Job
import com.google.zxing.common.BitArray as BitBuffer
import com.google.zxing.common.BitMatrix as BitGrid
import binders.NewspaperThumbnailBinder
import calls.PrivilegedCall
import colors.ColorMath
import androidx.core.content.ContextCompat
import kotlinx.coroutines.internal.resumeCancellableWith
import dispatch.Symbol
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import gestures.ScaleListener
import invocation.ErrorType
import invocation.LogLevel
import logging.Logger2
import app.reader.events.ReaderEvent
import platform.PlatformSupport
import providers.InstanceProvider
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleMap
import reader.open.IssueOpenController
import reader.open.NewspaperOpenHelper
import reedsolomon.GaloisField
import reporting.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import subscription.SubscriptionProduct
import tuples.Quad
import typechecking.TypeCheckerCallbacks
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as TypeHead
import androidx.core.view.ViewCompat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.math.pow

class AppUtils : ErrorReporter, ScaleListener, TypeCheckerCallbacks, InstanceProvider {

    companion object {
        /**
         * Public and mutable, so any caller may replace it; it starts as null.
         */
        @JvmField
        var sharedInstance: SharedInstance? = null

        @JvmField
        val cat02RgbToLms = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val cat02LmsToRgb = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /**
         * D65 reference white in XYZ with Y scaled to 100; labToArgb multiplies its normalized x,
         * y and z by these three entries in order.
         */
        @JvmField
        val whitePointD65 = floatArrayOf(95.047f, 100.0f, 108.883f)

        @JvmField
        val srgbToXyz = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * emptyInstance, defaultInstance and instance are three distinct objects built when the
         * class loads; AppUtils declares no fields, so they differ only by identity.
         */
        @JvmField
        val emptyInstance = AppUtils()

        /**
         * Lowercase only; hexDigitValue is the inverse and also accepts uppercase letters.
         */
        @JvmField
        val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val defaultInstance = AppUtils()

        @JvmField
        val undefined = Symbol("UNDEFINED")

        @JvmField
        val reusableClaimed = Symbol("REUSABLE_CLAIMED")

        @JvmField
        val iconTextAttrs = intArrayOf(R.attr.icon, com.evsanor.laopinion.android.R.attr.text)

        @JvmField
        val wordSizes = intArrayOf(
            4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12
        )

        @JvmField
        val instance = AppUtils()

        /**
         * Returns the message of the first Failure, with res checked before res2, or an empty
         * string when neither failed; combineResults uses it so the message and the flag come from
         * the same resource.
         */
        @JvmStatic
        fun pickMessage(res: Resource<*>, res2: Resource<*>): String =
            if (res is Resource.Failure<*>) res.message else if (res2 is Resource.Failure<*>) res2.message else ""

        /**
         * Same order as pickMessage: the recoverable flag of res if it failed, else of res2, else
         * false.
         */
        @JvmStatic
        fun pickFlag(res: Resource<*>, res2: Resource<*>): Boolean =
            if (res is Resource.Failure<*>) res.recoverable else if (res2 is Resource.Failure<*>) res2.recoverable else false

        @JvmStatic
        fun readPublicationPeriod(bundle: Bundle, key: String): PublicationPeriod? {
            // The containsKey check matters because Bundle.getInt returns 0 for a missing key,
            // which would silently select the first PublicationPeriod.
            val number: Int? = if (bundle.containsKey(key)) bundle.getInt(key) else null
            if (number != null) {
                // The stored int is used as an enum ordinal; a negative or too large value gives
                // null rather than an exception.
                val period = PublicationPeriod.values().getOrNull(number)
                if (period != null) {
                    return period
                }
            }
            return null
        }

        /**
         * Example: 3,725,000 ms is 3725 s, which gives hours 1, minutes 2 and seconds 5, so
         * "1:02:05"; 65,000 ms has no hours and gives "1:05". Minutes are not padded in the short
         * form.
         */
        @JvmStatic
        fun formatElapsedTime(millis: Long): String {
            // Sub-second remainders are dropped by integer division, so 59,999 ms shows as "0:59".
            val totalSeconds = (millis / 1000L).toInt()
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            if (hours > 0) {
                return String.format(Locale.getDefault(), "%1\$d:%2\$02d:%3\$02d", hours, minutes, seconds)
            }
            return String.format(Locale.getDefault(), "%1\$d:%2\$02d", minutes, seconds)
        }

        // Last value reached by stepping from start towards end by step.
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            // With a positive step, the value is end minus how far end overshoots the grid through
            // start. Example: start 0, end 10, step 3 gives endRem 1, startMod 0, diff 1, last 9.
            // If start >= end, end comes back unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    val endRem = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    // The double modulo keeps each remainder in 0 until step even for negative
                    // inputs, because Kotlin's % takes the sign of the dividend.
                    val diff = (endRem - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // step is not positive here, so this rejects only zero; negative steps fall
                // through.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // Mirror image for descending steps. Example: start 10, end 0, step -3 gives
                // negStep 3, startRem 1, endMod 0, diff 1, last 1, matching 10, 7, 4, 1.
                if (start > end) {
                    val negStep = -step
                    val startMod = start % negStep
                    val startRem = if (startMod < 0) startMod + negStep else startMod
                    val endMod = end % negStep
                    val diff = (startRem - (if (endMod < 0) endMod + negStep else endMod)) % negStep
                    last += if (diff < 0) diff + negStep else diff
                }
            }
            return last
        }

        /**
         * Works in the default time zone of Calendar.getInstance; adding the day and then zeroing
         * the fields gives the local start of tomorrow, not now plus 24 hours.
         */
        @JvmStatic
        fun tomorrowMidnightMillis(): Long {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, 1)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.timeInMillis
        }

        /**
         * Only the first "[arrow]" token gets the icon. The token's characters stay in the string
         * under the span, so if the drawable is missing the literal text is shown.
         */
        @JvmStatic
        fun applyArrowIcon(ctx: Context, text: String?, colorId: Int): CharSequence {
            if (text == null) return ""
            if (!text.contains("[arrow]")) return text

            val start = text.indexOf("[arrow]")
            var icon = ContextCompat.getDrawable(ctx, com.evsanor.laopinion.android.R.drawable.ic_arrow)
            if (icon != null) {
                icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                icon.setTint(ContextCompat.getColor(ctx, colorId))
            } else {
                icon = null
            }

            val result = SpannableString(text)
            if (icon != null) {
                // The span covers the 7 characters of "[arrow]". ImageSpan alignment 1 is
                // ALIGN_BASELINE, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                // edge is not absorbed into the icon.
                result.setSpan(ImageSpan(icon, 1), start, start + 7, 33)
            }
            return result
        }

        /** The user owns a bundle (a primary one when requirePrimary) opening all titles or one of cids. */
        @JvmStatic
        fun hasBundle(
            bundles: List<com.evsanor.pressreader.android.core.catalog.bundles.Bundle>,
            cids: List<String>,
            requirePrimary: Boolean
        ): Boolean = bundles.any {
            it.isPurchased && (!requirePrimary || it.isPrimary) && (it.coversAll() || it.includesAny(*cids.toTypedArray()))
        }

        /**
         * Same test as hasBundle but on bundle type 1 instead of ownership. Each element must be a
         * catalog Bundle and cids must hold Strings, or the casts throw; it returns on the first
         * match.
         */
        @JvmStatic
        fun hasPurchasableBundle(bundles: List<*>, cids: List<*>, requirePrimary: Boolean): Boolean {
            bundles.forEach { item ->
                val bundle = item as com.evsanor.pressreader.android.core.catalog.bundles.Bundle
                if (bundle.type == 1 && (!requirePrimary || bundle.isPrimary)) {
                    val eq = bundle.coversAll()
                    @Suppress("UNCHECKED_CAST")
                    if (eq || bundle.includesAny(*(cids as List<String>).toTypedArray())) return true
                }
            }
            return false
        }

        /**
         * Every branch passes the price twice; only SubscriptionProduct sets the final flag to
         * true. Unknown or null input gives an empty zero-priced single copy.
         */
        @JvmStatic
        fun toPurchaseItem(p: Any?): AnalyticsEvents.CartItem {
            fun safe(s: String?) = s ?: ""

            return when (p) {
                is GetIssuesResponse -> AnalyticsEvents.CartItem(
                    safe(p.cid), safe(p.title),
                    AnalyticsEvents.ItemKind.SingleCopy,
                    p.price,
                    safe(try { p.properties["price-currency"] } catch (e: Exception) { Logger2.error(e); "" }),
                    p.price, false
                )
                is SubscriptionProduct -> AnalyticsEvents.CartItem(
                    p.id, p.title, AnalyticsEvents.ItemKind.Subscription,
                    p.price, p.currency, p.price, true
                )
                is BundleProduct -> {
                    // Keeps only digits and dots. Example: "$4.99" strips to "4.99", and removing
                    // that from the formatted price leaves "$" as the currency; "4.99 €" gives "€"
                    // after trimming.
                    val strippedValue = p.formattedPrice.replace(Regex("[^\\d.]+"), "")
                    // If the stripped number no longer appears in the text, the currency is left
                    // empty. Example: "1,299.00 kr" strips to "1299.00", which the text does not
                    // contain. A zero or negative price also yields an empty currency.
                    val currency = if (p.price <= 0.0 || !p.formattedPrice.contains(strippedValue)) ""
                                   else p.formattedPrice.replace(strippedValue, "").trim { it <= ' ' }
                    AnalyticsEvents.CartItem(
                        p.id.toString(), safe(p.title),
                        if (p.isSubscription) AnalyticsEvents.ItemKind.Subscription else AnalyticsEvents.ItemKind.SingleCopy,
                        p.price, currency, p.price, false
                    )
                }
                is IapProduct -> AnalyticsEvents.CartItem(
                    safe(p.productId), safe(p.title),
                    if (p.isSubscription) AnalyticsEvents.ItemKind.Subscription else AnalyticsEvents.ItemKind.SingleCopy,
                    p.price, safe(p.currency), p.price, false
                )
                else -> AnalyticsEvents.CartItem("", "", AnalyticsEvents.ItemKind.SingleCopy, 0.0, "", 0.0, false)
            }
        }

        /**
         * Precedence is Loading, then Cached, then Failure, then Success; each branch except
         * Loading carries the pair of both data values. Example: Success(a) with Failure("x",
         * true, b) becomes Failure("x", true, Pair(a, b)). Note that isLoadingResult tests for
         * Cached.
         */
        @JvmStatic
        fun combineResults(res: Resource<*>, res2: Resource<*>): Resource<*> = when {
            res is Resource.Loading<*> || res2 is Resource.Loading<*> -> Resource.Loading<Any>()
            isLoadingResult(res) || isLoadingResult(res2) -> Resource.Cached(pairResultData(res, res2))
            isErrorResult(res) || isErrorResult(res2) ->
                Resource.Failure(pickMessage(res, res2), pickFlag(res, res2), pairResultData(res, res2))
            else -> Resource.Success(pairResultData(res, res2), false)
        }

        /**
         * Differs from showIssueSummary only in passing true as the accessible flag.
         */
        @JvmStatic
        fun showIssueDetails(event: ReaderEvent.ShowIssueDetails, activity: ReaderActivity) {
            openNewspaperInfo(activity, event.response, true)
        }

        /**
         * Only cid, issue date and service name are copied into the NewspaperInfo; autoOpen and
         * the accessible flag go straight to the helper.
         */
        @JvmStatic
        fun openNewspaperInfo(activity: ReaderActivity, resp: GetIssuesResponse, accessible: Boolean) {
            val info = NewspaperInfo().apply {
                cid = resp.cid
                issueDate = resp.issueDate
                serviceName = resp.service?.name
            }
            NewspaperOpenHelper.openNewspaper(activity, info, resp.autoOpen, accessible)
        }

        @JvmStatic
        fun copyIssueFields(from: ReaderEvent.OpenIssue, to: IssueOpenController) {
            to.publicationId = from.response.cid
            to.issueDate = from.response.issueDate
            to.service = from.response.service
            to.purchase = from.purchase
            to.autoOpen = from.response.autoOpen
            to.skipCache = from.response.skipCache
            to.hasIssueList = from.response.hasIssueList
            // start runs last so the controller sees every field set above; moving it up would
            // start it with stale values.
            to.start()
        }

        // Toggles the article in the read-later collection and saves the change.
        @JvmStatic
        fun addToReadLater(service: Service, article: Article, then: () -> Unit): Completable {
            val component = AppComponent3.getInstance().collectionsRepository
            val collection = Collection().apply {
                id = "readlater"
                name = "Read later"
                type = 1
            }
            // Any existing membership, by collectionId or by a non-empty list, clears every
            // collection on the article, not only the read-later one; only an article in none gets
            // read-later added.
            val hasRef = !article.collectionId.isNullOrEmpty()
            if (hasRef || article.collections.isEmpty().not()) {
                article.collections.clear()
                article.collectionId = null
            } else {
                article.collections.add(collection.id)
            }

            // The callback runs after the local toggle and before the request is built, so the
            // caller can redraw from the article's new state without waiting for the network.
            then()

            val req = component.addToCollection(service, article.articleId)
            val next = ReadLaterSaver(article, collection, component, service)
            // The Single's result is mapped through ReadLaterSaver and reduced to completion.
            // Observers are moved to the main thread, and errors also go to MultiCallbackListener
            // with the article and collection.
            return CompletableFromSingle(SingleMap(req, next))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(MultiCallbackListener(article, collection, 7))
        }

        // Resumes a continuation, dispatching it or running it on the unconfined event loop.
        @JvmStatic
        fun resumeCancellable(cont: Continuation<Any?>, resume: Result<Any?>, onCancellation: ((Throwable) -> Unit)?) {
            @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class) cont.resumeCancellableWith(resume, onCancellation)
        }

        // Splits the bits into words, stuffing a bit where a word would be all zeros or all ones.
        @JvmStatic
        fun encodeBitsToWords(buffer: BitBuffer, wordBits: Int): BitBuffer {
            val out = BitBuffer()
            val bitCount = buffer.size
            // Every bit of the word except the lowest. Example: wordBits 4 gives mask 0b1110.
            val mask = (1 shl wordBits) - 2

            var pos = 0
            while (pos < bitCount) {
                var word = 0
                for (i in 0 until wordBits) {
                    val idx = pos + i
                    // Positions past the end read as 1, so a short final word is padded with ones.
                    if (idx >= bitCount || buffer.getBit(idx)) {
                        word = word or (1 shl (wordBits - 1 - i))
                    }
                }
                // Upper bits all ones: a word with the low bit 0 is written, and pos steps back
                // one so the input bit that would have gone in that low position starts the next
                // word.
                if ((word and mask) == mask) {
                    out.appendBits(word and mask, wordBits)
                    pos -= 1
                } else if ((word and mask) != 0) {
                    out.appendBits(word, wordBits)
                } else {
                    // Upper bits all zero: the low bit is forced to 1 and, as above, the displaced
                    // input bit is re-read next time, so no emitted word is all zeros or all ones.
                    out.appendBits(word or 1, wordBits)
                    pos -= 1
                }
                pos += wordBits
            }
            return out
        }

        /**
         * Only VirtualMachineError, ThreadDeath and LinkageError are rethrown; any other throwable
         * returns normally and is left for the caller to handle.
         */
        @JvmStatic
        fun rethrowFatal(t: Throwable) {
            if (t is VirtualMachineError || t is ThreadDeath || t is LinkageError) throw t
        }

        /**
         * The throwable is only logged. The returned Failure always carries the generic connection
         * error string, is marked recoverable and has no data, whatever the cause.
         */
        @JvmStatic
        fun <T> toErrorResult(ex: Throwable, ctx: Context): Resource<T> {
            Logger2.logTag.print("Throwable.toError")
            Logger2.logTag.error(ex)
            return Resource.Failure<T>(
                ctx.resources.getString(com.evsanor.laopinion.android.R.string.error_connection),
                true
            )
        }

        /**
         * Same as toErrorResult, with the string taken from a ResourceProvider instead of a
         * Context.
         */
        @JvmStatic
        fun toErrorResultWith(ex: Throwable, resourcesManager: ResourceProvider): Resource<*> {
            Logger2.logTag.print("Throwable.toError")
            Logger2.logTag.error(ex)
            return Resource.Failure<Any>(
                resourcesManager.getString(com.evsanor.laopinion.android.R.string.error_connection),
                true
            )
        }

        /** The failed state a load's error leaves: the connection error text, recoverable. */
        @JvmStatic
        fun <T> toErrorState(ex: Throwable, ctx: Context): Resource<T> = toErrorResult(ex, ctx)

        /** The failed user state a profile load's error leaves, as [toErrorState]. */
        @JvmStatic
        fun <T> toUserState(ex: Throwable, ctx: Context): Resource<T> = toErrorResult(ex, ctx)

        /**
         * True when the service itself has full access or the app config grants open access;
         * either alone is enough.
         */
        @JvmStatic
        fun isServiceAvailable(service: Service): Boolean =
            service.hasFullAccess() || AppComponent3.getInstance().config.access.isOpenAccess

        /**
         * Maps 0 to 1, 1 to 2 and 2 to 3; every other index, negative ones included, gives 1.
         */
        @JvmStatic
        fun wrapIndexOneToThree(idx: Int): Int {
            val ones = intArrayOf(1, 2, 3)
            for (v in ones) {
                val k = v - 1
                if (v == 0) throw NullPointerException()
                if (k == idx) return v
            }
            return 1
        }

        // Retries the call without the caller's identity if it is refused.
        @JvmStatic
        fun callWithoutIdentity(call: PrivilegedCall): Any? = try {
            call.call()
        } catch (e: SecurityException) {
            // The returned token restores this thread's earlier identity. The finally block puts
            // it back even when the retry throws, and a second SecurityException reaches the
            // caller.
            val id = Binder.clearCallingIdentity()
            try {
                call.call()
            } finally {
                Binder.restoreCallingIdentity(id)
            }
        }

        /**
         * The action runs at once only if the view has been laid out and has no layout pending;
         * otherwise it waits for a layout change through LayoutChangeListener.
         */
        @JvmStatic
        fun runWhenLaidOut(view: View, action: (View) -> Unit) {
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                action(view)
            } else {
                view.addOnLayoutChangeListener(LayoutChangeListener(action))
            }
        }

        /** runWhenLaidOut for a Runnable, which does not need the view. */
        @JvmStatic
        fun runWhenLaidOut(view: View, action: Runnable) {
            runWhenLaidOut(view) { _: View -> action.run() }
        }

        /** runWhenLaidOut for actions written in Java as raw Function1 (they take the view, return Unit). */
        @JvmStatic
        @JvmName("runWhenLaidOutRaw")
        @Suppress("UNCHECKED_CAST")
        fun runWhenLaidOut(view: View, action: Function1<*, *>) {
            // The separate JVM name is needed because (View) -> Unit also erases to Function1, and
            // two overloads with the same erased signature could not both exist. The unchecked
            // cast assumes the function accepts a View.
            runWhenLaidOut(view, action as (View) -> Unit)
        }

        /**
         * Same as showIssueDetails with the accessible flag false.
         */
        @JvmStatic
        fun showIssueSummary(event: ReaderEvent.ShowIssueSummary, activity: ReaderActivity) {
            openNewspaperInfo(activity, event.response, false)
        }

        /**
         * Draws square outlines centered on (cx, cx), with radius 0, 2, 4 and so on while below
         * cy; cx is used for both axes. Example: cx 5, cy 5 draws radii 0, 2 and 4.
         */
        @JvmStatic
        fun plotRings(sink: BitGrid, cx: Int, cy: Int) {
            var r = 0
            while (r < cy) {
                val left = cx - r
                for (x in left..cx + r) {
                    sink.put(x, left)
                    sink.put(x, cx + r)
                    sink.put(left, x)
                    sink.put(cx + r, x)
                }
                r += 2
            }
            // After the rings, six single cells at radius cy mark corners: three at the top-left,
            // two on the right edge near the top, and one next to the bottom-right corner. With cx
            // 5 and cy 5 these are (0,0), (1,0), (0,1), (10,0), (10,1) and (10,9).
            val left = cx - cy
            sink.put(left, left)
            sink.put(left + 1, left)
            sink.put(left, left + 1)
            val right = cx + cy
            sink.put(right, left)
            sink.put(right, left + 1)
            sink.put(right, right - 1)
        }

        // Interpolates between two ARGB colors, blending the color channels in linear RGB.
        @JvmStatic
        fun muteForeground(fraction: Float, foreground: Int, background: Int): Int {
            // Alpha is read on a 0..1 scale but not linearized; only the red, green and blue
            // channels pass through the sRGB decode.
            val startAlpha = (foreground shr 24 and 0xff) / 255.0f
            val startRed = srgbToLinearComponent((foreground shr 16 and 0xff) / 255.0f)
            val startGreen = srgbToLinearComponent((foreground shr 8 and 0xff) / 255.0f)
            val startBlue = srgbToLinearComponent((foreground and 0xff) / 255.0f)
            val endRed = srgbToLinearComponent((background shr 16 and 0xff) / 255.0f)
            val endGreen = srgbToLinearComponent((background shr 8 and 0xff) / 255.0f)
            val endBlue = srgbToLinearComponent((background and 0xff) / 255.0f)
            val alpha = android.support.v4.media.b_2.a((background shr 24 and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
            val red = android.support.v4.media.b_2.a(endRed, startRed, fraction, startRed)
            val green = android.support.v4.media.b_2.a(endGreen, startGreen, fraction, startGreen)
            val blue = android.support.v4.media.b_2.a(endBlue, startBlue, fraction, startBlue)
            // Mixed channels are encoded back to sRGB and scaled to 0..255 before rounding.
            val r = linearToSrgbComponent(red) * 255.0f
            val g = linearToSrgbComponent(green) * 255.0f
            val b = linearToSrgbComponent(blue) * 255.0f
            // Each channel is rounded separately and shifted into ARGB order: alpha at bits 24 to
            // 31, red at 16, green at 8 and blue at 0.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val rgb = (Math.round(r) shl 16) or alphaBits or (Math.round(g) shl 8)
            return Math.round(b) or rgb
        }

        /**
         * The result is exactly totalBits long: leading zero padding, then the data words, then
         * the check words. Example: 24 payload bits, wordSize 6, totalBits 50 gives 4 data words,
         * 8 total words, 4 check words and 2 padding bits.
         */
        @JvmStatic
        fun correctBlocks(payload: BitBuffer, totalBits: Int, wordSize: Int): BitBuffer {
            // Integer division drops payload bits that do not fill a whole word.
            val payloadCount = payload.size / wordSize
            // Each supported word size has its own field constant; any other size throws before
            // any encoding starts.
            val field = when (wordSize) {
                4 -> GaloisField.FIELD_16
                6 -> GaloisField.FIELD_64
                8 -> GaloisField.FIELD_256
                10 -> GaloisField.FIELD_1024
                12 -> GaloisField.FIELD_4096
                else -> throw IllegalArgumentException("Unsupported word size $wordSize")
            }

            val encoder = ReedSolomonEncoder(com.google.zxing.common.reedsolomon.GenericGF(field.primitive, field.size, field.generatorBase))
            val totalWords = totalBits / wordSize
            val payloadWords = IntArray(totalWords)

            var w = 0
            while (w < payloadCount) {
                var word = 0
                for (b in 0 until wordSize) {
                    if (payload.getBit(w * wordSize + b)) word = word or (1 shl (wordSize - b - 1))
                }
                payloadWords[w] = word
                w++
            }
            // The encoder writes the check words in place into the tail of payloadWords, after the
            // payloadCount data words; totalWords must exceed payloadCount, or the encoder has no
            // room for them.
            encoder.encode(payloadWords, totalWords - payloadCount)

            val merged = BitBuffer()
            // Pads with totalBits % wordSize zero bits in front, so the whole words end exactly at
            // totalBits.
            merged.appendBits(0, totalBits % wordSize)
            for (i in 0 until totalWords) merged.appendBits(payloadWords[i], wordSize)
            return merged
        }

        @JvmStatic
        fun getLayoutInflater(view: View): LayoutInflater = NewspaperThumbnailBinder.layoutInflater(view.context)

        @JvmStatic
        fun hasValue(res: Resource<*>?): Boolean = res != null && res.data != null

        /**
         * Inputs below 1 give black and above 99 give white without any math.
         */
        @JvmStatic
        fun labToArgb(lightness: Float): Int {
            if (lightness < 1.0f) return Color.BLACK
            if (lightness > 99.0f) return Color.WHITE

            // Inverts CIE lightness: above 8 the value is the cube of fy, below it is the linear
            // part L / 903.2963. Example: L 50 gives fy 0.569 and y about 0.1842.
            val fy = (lightness + 16.0f) / 116.0f
            val y = if (lightness > 8.0f) fy * fy * fy
                    else lightness / 903.2963f

            // x and z follow the same rule with the same fy, so x, y and z are equal and scaling
            // by the D65 white gives a neutral gray of the requested lightness.
            val fxyz = fy * fy * fy
            val useXyzCube = fxyz > 0.008856452f
            val x = if (useXyzCube) fxyz else (fy * 116.0f - 16.0f) / 903.2963f
            val z = if (useXyzCube) fxyz else (fy * 116.0f - 16.0f) / 903.2963f

            return ColorMath.argbFromXyz(x * whitePointD65[0], y * whitePointD65[1], z * whitePointD65[2])
        }

        @JvmStatic
        fun isErrorResult(res: Resource<*>?): Boolean = res is Resource.Failure<*>

        /** A stale (silent) state: a load that fails from it hands its failure to the caller only, not to the screen's stream. */
        @JvmStatic
        fun isSuppressed(res: Resource<*>?): Boolean = res != null && res.stale

        /** isErrorResult under the name the switchboards call it by. */
        @JvmStatic
        fun isError(res: Resource<*>?): Boolean = isErrorResult(res)

        @JvmStatic
        fun isSuccessResult(res: Resource<*>?): Boolean = res is Resource.Success<*>

        /**
         * True once a load has ended, either loaded or failed; Cached and Loading are both
         * excluded.
         */
        @JvmStatic
        fun isFinishedResult(res: Resource<*>?): Boolean =
            res is Resource.Success<*> || res is Resource.Failure<*>

        /** A resource that will not change any more: loaded or failed. */
        @JvmStatic
        fun isComplete(res: Resource<*>?): Boolean = isFinishedResult(res)

        /**
         * Despite the name, it tests for a Cached resource; combineResults relies on that to
         * choose its Cached branch.
         */
        @JvmStatic
        fun isLoadingResult(res: Resource<*>?): Boolean = res is Resource.Cached<*>

        /**
         * True for any non-null Failure or Loading, and false for null, Success and Cached.
         */
        @JvmStatic
        fun isFinalState(res: Resource<*>?): Boolean =
            res != null && res !is Resource.Success<*> && res !is Resource.Cached<*>

        /** A resource that is to be loaded: none yet, or one not loaded (a failure stays until the cache is reset). */
        @JvmStatic
        fun needsLoading(res: Resource<*>?): Boolean = isEmptyResult(res)

        /**
         * Null and Loading both count as empty; needsLoading uses this test.
         */
        @JvmStatic
        fun isEmptyResult(res: Resource<*>?): Boolean = res == null || res is Resource.Loading<*>

        /**
         * Decodes an 8-bit sRGB channel to linear light on a 0..100 scale. Example: 255 gives 100,
         * 0 gives 0 and 128 gives about 21.6.
         */
        @JvmStatic
        fun channelLuminance(channel: Int): Float {
            val normalized = channel / 255.0f
            val linear = if (normalized <= 0.04045f) normalized / 12.92f
                         else ((normalized + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()
            return 100.0f * linear
        }

        /**
         * Compares case-sensitively, so only uppercase GET and HEAD count as methods without a
         * body.
         */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        @JvmStatic
        fun throwNullArgument(index: Int) {
            val args = arrayOfNulls<Any>(3)
            when (index) {
                1, 4 -> args[0] = "b"
                2, 7 -> args[0] = "typeCheckingProcedure"
                5, 10 -> args[0] = "subtype"
                6, 11 -> args[0] = "supertype"
                8 -> args[0] = "type"
                9 -> args[0] = "typeProjection"
                else -> args[0] = "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            when (index) {
                3, 4 -> args[2] = "assertEqualTypeConstructors"
                5, 6, 7 -> args[2] = "assertSubtype"
                8, 9 -> args[2] = "capture"
                10, 11 -> args[2] = "noCorrespondingSupertype"
                else -> args[2] = "assertEqualTypes"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun setViewModelStoreOwner(view: View, owner: androidx.lifecycle.ViewModelStoreOwner) {
            androidx.lifecycle.ViewTreeViewModelStoreOwner.set(view, owner)
        }

        /**
         * Standard sRGB decoding: a linear segment up to 0.04045 and a 2.4 power curve above it;
         * linearToSrgbComponent is its inverse.
         */
        @JvmStatic
        fun srgbToLinearComponent(f: Float): Float = if (f <= 0.04045f) f / 12.92f
             else ((f + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()

        @JvmStatic
        fun setVisibleOrGone(v: View, visible: Boolean) {
            v.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Inverse of srgbToLinearComponent: linear below 0.0031308 and an exponent of 1/2.4 above
         * it. Input is expected in 0..1.
         */
        @JvmStatic
        fun linearToSrgbComponent(f: Float): Float = if (f <= 0.0031308f) 12.92f * f
             else (1.0549999475479126 * f.toDouble().pow(0.4166666567325592) - 0.054999999701976776).toFloat()

        /**
         * Accepts either letter case and rejects everything else, whitespace included, with
         * IllegalArgumentException.
         */
        @JvmStatic
        fun hexDigitValue(c: Char): Int = when (c) {
            in '0'..'9' -> c.code - 48
            in 'a'..'f' -> c.code - 97 + 10
            in 'A'..'F' -> c.code - 65 + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }

        /**
         * The identity check is needed because Throwable.addSuppressed throws
         * IllegalArgumentException when an exception is added to itself.
         */
        @JvmStatic
        fun addSuppressedIfDifferent(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                PlatformSupport.instance.addSuppressed(e, exception)
            }
        }

        @JvmStatic
        fun hide(v: View) { v.visibility = View.GONE }

        /**
         * A null resource becomes an empty Cached; otherwise the resource's own toCached
         * conversion decides what data is kept.
         */
        @JvmStatic
        fun <T> clearResultData(res: Resource<T>?): Resource.Cached<T> = res?.toCached() ?: Resource.Cached<T>()

        @JvmStatic
        fun requireTrue(cond: Boolean, desc: Any?) {
            if (!cond) throw IllegalArgumentException(desc.toString())
        }

        @JvmStatic
        fun pairResultData(res: Resource<*>, res2: Resource<*>): Pair<Any?, Any?> = Pair(res.data, res2.data)

        @JvmStatic
        fun requireNonNegative(value: Int): Int {
            if (value < 0) throw IllegalArgumentException()
            return value
        }

        @JvmStatic
        fun quadResultData(
            res: Resource<*>,
            res2: Resource<*>,
            res3: Resource<*>,
            res4: Resource<*>
        ): Quad<Any?, Any?, Any?, Any?> = Quad(res.data, res2.data, res3.data, res4.data)

        @JvmStatic
        fun requireNonNegativeWithMessage(value: Int, msg: String): Int {
            if (value < 0) throw IllegalArgumentException(msg)
            return value
        }

        @JvmStatic
        fun show(v: View) { v.visibility = View.VISIBLE }

        /**
         * Returns the value typed as non-null Any; the description's toString becomes the
         * NullPointerException message.
         */
        @JvmStatic
        fun requireNotNull(value: Any?, desc: Any?): Any {
            if (value == null) throw NullPointerException(desc.toString())
            return value
        }

        @JvmStatic
        fun checkState(cond: Boolean, msg: String) {
            if (!cond) throw IllegalStateException(msg)
        }

        /**
         * Returns the relative luminance Y, on a 0..100 scale, for CIE lightness 50: (66 / 116)
         * cubed times 100, about 18.42, the same y that labToArgb computes for L 50.
         */
        @JvmStatic
        fun lightnessOfMidGray(): Float {
            val y = ((50.0 + 16.0) / 116.0).pow(3.0).toFloat()
            return 100.0f * y
        }

        @JvmStatic
        fun currentUnixSeconds(): Long = System.currentTimeMillis() / 1000

        /**
         * Inputs 0 to 6 map to one more; 7, negatives and every other value map to 0.
         */
        @JvmStatic
        fun nextDayOfWeek(day: Int): Int = when (day) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            else -> 0
        }

        @JvmStatic
        fun <T> dataOrNull(res: Resource<T>?): T? = res?.data
    }

    /**
     * Writes three separate error lines, under the tags loglevel, logexception and logmessage. If
     * the exception has no message, its toString is logged instead.
     */
    fun logDetails(severity: LogLevel, throwable: Exception, message: String) {
        Log.e("loglevel", severity.name)
        val detail = throwable.message ?: throwable.toString()
        Log.e("logexception", detail)
        Log.e("logmessage", message)
    }

    fun logInvokeFailure(errorType: ErrorType, e: Exception) {
        val msg = "Failed to invoke method. \nDetails: ${errorType.message}"
        logDetails(LogLevel.error, e, msg)
    }

    /**
     * Null arguments raise IllegalArgumentException naming parameter a or b. Otherwise the two
     * constructors are compared with equals.
     */
    fun assertEqualTypeConstructors(a: TypeHead?, b: TypeHead?): Boolean {
        if (a == null) {
            throwNullArgument(3)
            throw NullPointerException()
        }
        if (b == null) {
            throwNullArgument(4)
            throw NullPointerException()
        }
        return a == b
    }

    fun logVerbose(message: String) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String, throwable: Throwable?) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, throwable)
        }
    }

    /**
     * Data that is not a JSON object makes Gson's asJsonObject throw. The three purchase-related
     * StatusText values map to IssueBuyingRequiredException; any other StatusText becomes a
     * RuntimeException with that text, and a missing one a RuntimeException with the whole JSON.
     */
    fun parseError(data: JsonElement): Exception {
        val asJsonObject: JsonObject = data.asJsonObject
        val e: Exception
        if (asJsonObject.get("StatusText") != null) {
            val asString: String? = asJsonObject.get("StatusText").asString
            when (asString) {
                "SubscriptionRequired", "IssueBuyingRequired", "SubscriptionNotValid" ->
                    return IssueBuyingRequiredException()
            }
            e = RuntimeException(asString)
        } else {
            e = RuntimeException(data.toString())
        }
        return e
    }

    fun logDebug(message: String) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logError(message: String, throwable: Throwable?) {
        if (isLoggable(6)) {
            Log.e("FirebaseCrashlytics", message, throwable)
        }
    }

    /**
     * onReset and onScale are deliberately empty; this object accepts scale events and does
     * nothing with them.
     */
    override fun onReset() {}

    override fun onScale(factor: Float) {}

    /**
     * INFO (4) and above are always loggable; VERBOSE (2) and DEBUG (3) pass only when the
     * FirebaseCrashlytics tag is enabled for that level, which gates logVerbose and logDebug.
     */
    fun isLoggable(priority: Int): Boolean = priority >= 4 || Log.isLoggable("FirebaseCrashlytics", priority)

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Each call builds a new ProvidedInstance; nothing is cached between calls.
     */
    override fun provide(): Any = ProvidedInstance()
}

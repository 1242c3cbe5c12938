/*
 * Collects unrelated helpers in one singleton: a blocking multipart upload, duration formatting,
 * extensions that unwrap O0() results, token bookkeeping, a binary search and recursive lookups
 * through parents and scopes. Only accessToken and tokenExpiresAt are mutable and shared;
 * hasValidToken compares the expiry with the clock in seconds, so callers must store it as epoch
 * seconds. The object also acts as an Auth0 callback whose success handler does nothing.
 */
package app.util2

import br.k0_2

import c7.g2_2
import c7.i2_2

import com.appboy.ui.R
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URL
import java.util.HashMap
import java.util.Objects

import auth.Auth0Callback
import config.AppUrls
import network.MultipartUpload
import w6.i9_2
import kotlin.math.roundToInt

object MiscHelpers: Auth0Callback<Void>, g2_2<Int> {

    // Returns a stream of the uploaded file's location; throws if the server returned none
    @Throws(IOException::class)
    fun uploadFile(authorization: String, file: File): io.reactivex.Single<String> {
        // Stays empty when any step throws or no location header comes back, and the check below
        // turns that into an IOException.
        var location = ""
        var up: MultipartUpload? = null

        try {
            val url = URL(java.lang.String.format("%s/v1/upload", AppUrls.current.baseUrl()))
            val headers = HashMap<String, String>()
            headers["Authorization"] = authorization

            up = MultipartUpload(url, true, headers)
            up.addFilePart(file.name, file.name, FileInputStream(file), null, false)
            location = up.execute().getHeaderField("location") ?: ""
        }
        catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        finally {
            // Runs on success and failure alike; up is still null if the URL could not be built.
            up?.disconnect()
        }

        if(location.isEmpty()) {
            throw IOException("Error uploading file")
        }

        // The upload has already finished on the calling thread by the time this Single is
        // created.
        return io.reactivex.Single.just(location)
    }

    // Rounds nanoseconds to the nearest s, ms or µs and pads to six characters
    fun formatDuration(l: Long): String {
        // Integer division truncates toward zero, so the half unit is added for positives and
        // subtracted for negatives to round away from zero. For example, 1234567 fails the first
        // four tests and passes the fifth, giving (1234567 + 500000) / 1000000 = 1, so "1 ms". An
        // input of -1500 gives (-1500 - 500) / 1000 = -2 µs. The 999500 limits switch unit just
        // where rounding would yield 1000.
        val s = if (l <= -999500000) ((l - 500000000) / 1000000000).toString() + " s "
        else if (l <= -999500) ((l - 500000) / 1000000).toString() + " ms"
        else if (l <= 0) ((l - 500) / 1000).toString() + " \u00b5s"
        else if (l < 999500) ((l + 500) / 1000).toString() + " \u00b5s"
        else if (l < 999500000) ((l + 500000) / 1000000).toString() + " ms"
        else ((l + 500000000) / 1000000000).toString() + " s "
        // Pads on the left to six characters; longer strings are not cut.
        return java.lang.String.format("%6s", *arrayOf<Any>(s))
    }

    /**
     * Suppression lets this code use the internal Symbol class; each value is a separate object,
     * told apart by identity.
     */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
    val OFFER_SUCCESS = kotlinx.coroutines.internal.Symbol("OFFER_SUCCESS")
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
    val OFFER_FAILED = kotlinx.coroutines.internal.Symbol("OFFER_FAILED")
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
    val POLL_FAILED = kotlinx.coroutines.internal.Symbol("POLL_FAILED")
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
    val ENQUEUE_FAILED = kotlinx.coroutines.internal.Symbol("ENQUEUE_FAILED")
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
    val ON_CLOSE_HANDLER_INVOKED = kotlinx.coroutines.internal.Symbol("ON_CLOSE_HANDLER_INVOKED")
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
    val EMPTY = kotlinx.coroutines.internal.Symbol("EMPTY")
    /**
     * The cast fails unless O0() returns br.x_2, which isFlexible checks.
     */
    fun br.d0.asFlexibleType(): br.x_2 {
        return this.O0() as br.x_2
    }

    fun br.d0.isFlexible(): Boolean {
        return this.O0() is br.x_2
    }

    /**
     * Yields field b of a br.x_2 result, or the result itself when it is already k0_2; upperBound
     * does the same with field c.
     */
    @Suppress("NO_ELSE_IN_WHEN")
    fun br.d0.lowerBound(): k0_2 = when (val unwrapped = O0()) {
        is br.x_2 -> unwrapped.b
        is k0_2 -> unwrapped
    }
    @Suppress("NO_ELSE_IN_WHEN")
    fun br.d0.upperBound(): k0_2 = when (val unwrapped = O0()) {
        is br.x_2 -> unwrapped.c
        is k0_2 -> unwrapped
    }

    val spinnerBackgroundAttrs = intArrayOf(R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor)

    override fun zza(): Int {
        i2_2.b
        return i9_2.b.zza().y().toInt()
    }

    var tokenExpiresAt: Long = 0
    var accessToken = ""

    fun hasValidToken(): Boolean {
        // The default expiry of 0 is never valid, and equality with the current second counts as
        // expired.
        return accessToken.length > 0 && tokenExpiresAt > System.currentTimeMillis() / 1000
    }

    override fun onSuccess(result: Void?) {}

    override fun onFailure(error: Auth0Exception) {
        error as AuthenticationException
    }

    fun okhttp3.internal.concurrent.Task.logFormatted(caller: okhttp3.internal.concurrent.TaskRunner, what: String) {
        // Throws NullPointerException before logging if shared is null.
        Objects.requireNonNull(okhttp3.internal.concurrent.TaskRunner.shared)
        // Left-justifies what in 22 columns so the task names line up.
        okhttp3.internal.concurrent.TaskRunner.logger.fine("${caller.name} ${String.format("%-22s", what)}: ${this.name}")
    }

    // Returns the index of ts + 1 in g, or its insertion point when absent
    fun binarySearchIndex(seekTime: ks.x_2, ts: Int): Int {
        val g = seekTime.g
        val searchTs = ts + 1
        var low = 0
        var high = seekTime.f.size - 1
        while (low <= high) {
            // Unsigned shift keeps a large low + high from turning negative.
            val mid = (low + high) ushr 1
            val midVal = g[mid]
            when {
                midVal < searchTs -> low = mid + 1
                midVal > searchTs -> high = mid - 1
                else -> return mid
            }
        }
        // With g = [2, 5, 9], ts = 4 finds 5 at index 1, while ts = 5 seeks 6 and returns
        // insertion point 2.
        return low
    }

    /**
     * Climbs parents until a parent's own parent is mp.e0_2, then returns that parent if it is
     * mp.h_2; a node without a parent, or one that is mp.e0_2, gives null.
     */
    fun findEnclosingClass(it: mp.k_2): mp.h_2? {
        val parent = it.c_5()
        return if (parent != null && it !is mp.e0_2) {
            if(parent.c_5() !is mp.e0_2) {
                findEnclosingClass(parent)
            } else {
                if(parent is mp.h_2)
                    parent
                else
                    null
            }
        }
        else null
    }

    fun ensureOpenIdScope(scopes: String): String {
        val scopesList = scopes.split(" ").map { it.lowercase() }

        if(!scopesList.contains("openid")) {
            // The result is all lowercase; "Profile Email" becomes "profile email openid", and ""
            // becomes "openid" after trim.
            return (scopesList + "openid").joinToString(" ").trim()
        }

        // The original casing is kept when openid is already present.
        return scopes
    }

    /**
     * Ties round toward positive infinity, so 2.5f gives 3 and -2.5f gives -2; NaN throws.
     */
    fun roundToInt(value: Float) = value.roundToInt()

    // Looks the name up in its parent package, then falls back to the enclosing class's scope
    fun findClassByFqName(container: mp.b0, name: kq.c_2, location: tp.b_2): mp.e? {
        // Ends the recursion when name.d() is true.
        if(name.d())
            return null

        return container.z(name.e()).t().g(name.g(), location) as? mp.e
                ?: findClassByFqName(container, name.e(), location)?.x0()?.g(name.g(), location) as? mp.e
    }
}

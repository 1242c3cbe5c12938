/*
 * Runs one of several fixed behaviours on each RxJava value, picked by the integer type given at
 * construction. The behaviours are: logging or reporting a throwable, sending a request to a URL
 * and logging its response code, writing a trial flag to preferences after a payment event, or
 * loading a stored reading position into an issue. The companion object holds one shared instance
 * per type, so callers pass those instances as handlers. Each branch casts its argument to the
 * type it expects, so a value of another type throws ClassCastException.
 */
package app.dispatch

import android.text.TextUtils
import app.di.AppComponent3
import logging.Logger2
import app.payment.PaymentEvent
import radio.RadioIssue as ReadingState
import database.RadioDao as Storage
import io.reactivex.functions.Consumer
import java.net.HttpURLConnection
import java.net.URL

/**
 * type selects the branch in accept; 0 to 8 have their own branch, and every other value,
 * including the companion's 9, falls to the final else.
 */
class CallbackDispatcher2(@JvmField val type: Int) : Consumer<Any> {
    override fun accept(o: Any) {
        when (type) {
            0 -> {
                val t = o as Throwable
                val logger = Logger2.logTag
                logger.setTag("AccountDetails")
                logger.debug(t)
            }
            1 -> {
                val url = o as URL
                // openConnection does not connect yet; reading responseCode below sends the
                // request and blocks this thread until a reply arrives, and disconnect in finally
                // runs even if that read throws.
                val con = url.openConnection() as HttpURLConnection
                try {
                    val logger = Logger2.logTag
                    logger.setTag("KymAnalytics")
                    logger.info("Sent request to URL: $url Response Code: ${con.responseCode}")
                } finally {
                    con.disconnect()
                }
            }
            2 -> {
                val t = o as Throwable
                // The throwable goes both to the component's error reporter and to Logger2.report.
                AppComponent3.getInstance().errorReporter.report(t)
                Logger2.report(t)
            }
            // Branches 3 and 6 both debug-log without setting a tag first.
            3 -> {
                val t = o as Throwable
                Logger2.logTag.debug(t)
            }
            4 -> {
                val t = o as Throwable
                val logger = Logger2.logTag
                logger.setTag("MyLibraryController")
                logger.debug(t)
            }
            5 -> {
                val t = o as Throwable
                Logger2.report(t)
            }
            6 -> {
                val t = o as Throwable
                Logger2.logTag.debug(t)
            }
            7 -> {
                // Only the first purchase is checked, and an empty list leaves preferences
                // untouched. The flag is written only when that purchase is not a trial, so the
                // value stored is always false.
                val trial = (o as PaymentEvent).purchase.firstOrNull()
                if (trial != null && !trial.isTrial()) {
                    AppComponent3.getInstance().settings.preferences
                        .edit()
                        .putBoolean("is_trial_available", trial.isTrial())
                        .apply()
                }
            }
            8 -> {
                val publication = o as ReadingState

                publication.service?.let { service ->
                    val cursor = Storage.queryIssue(service.id, publication)
                    // With no cursor for this service and issue, nothing is applied to the
                    // publication.
                    cursor ?: return@let

                    cursor.use {
                        val indexArticle = cursor.getColumnIndex("current_article")
                        val indexSection = cursor.getColumnIndex("current_section")
                        val indexArticles = cursor.getColumnIndex("opened_articles")
                        // Each row overwrites both indices, so the last row's values stay, while
                        // opened articles from every row accumulate.
                        while (cursor.moveToNext()) {
                            publication.articleIndex = cursor.getInt(indexArticle)
                            publication.sectionIndex = cursor.getInt(indexSection)
                            val articles = cursor.getString(indexArticles)
                            // isEmpty also covers null, and length above 2 skips bare brackets.
                            // For example, "[12,34]" becomes "12,34" and adds "12" and "34";
                            // entries are not trimmed, so "[12, 34]" adds " 34".
                            if (!TextUtils.isEmpty(articles) && articles.length > 2) {
                                // stored as a bracketed, comma-separated list
                                publication.openedArticles.addAll(
                                    articles.substring(1, articles.length - 1).split(",").toList()
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val t = o as Throwable
                Logger2.report(t)
            }
        }
    }

    /**
     * fallbackErrorHandler uses 9, which reaches the else branch and reports the throwable the
     * same way as type 5.
     */
    companion object {

        @JvmField
        val accountErrorLogger = CallbackDispatcher2(0)

        @JvmField
        val urlRequestLogger = CallbackDispatcher2(1)

        @JvmField
        val errorReporter = CallbackDispatcher2(2)

        @JvmField
        val throwableLogger = CallbackDispatcher2(3)

        @JvmField
        val libraryErrorLogger = CallbackDispatcher2(4)

        @JvmField
        val errorLogger = CallbackDispatcher2(5)

        @JvmField
        val paymentErrorLogger = CallbackDispatcher2(6)

        @JvmField
        val trialStatusUpdater = CallbackDispatcher2(7)

        @JvmField
        val openedArticlesLoader = CallbackDispatcher2(8)

        @JvmField
        val fallbackErrorHandler = CallbackDispatcher2(9)
    }
}

@file:JvmName("ServiceArticles")

package app.service

import app.links.Article
import app.util.AppUtils
import com.evsanor.pressreader.android.core.Service
import io.reactivex.Completable

/** The service is registered on its server, so its articles can be saved. */
fun isActive(service: Service): Boolean = service.isActive()

/**
 * The home screen's name for saving an article to read later or taking it out again
 * (AppUtils.addToReadLater): onInvalidated runs once the article holds its new collections.
 */
fun invalidate(service: Service, article: Article, onInvalidated: () -> Unit): Completable =
    AppUtils.addToReadLater(service, article, onInvalidated)

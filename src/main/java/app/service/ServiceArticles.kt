@file:JvmName("ServiceArticles")

package app.service

import app.links.Article
import articles.ArticleLoader
import com.evsanor.pressreader.android.core.Service
import io.reactivex.Completable

/** The service is registered on its server, so its articles can be loaded. */
fun isActive(service: Service): Boolean = service.isActive()

/**
 * Reloads article from service and takes its current comment and vote counts; onInvalidated runs
 * once the article holds them.
 */
fun invalidate(service: Service, article: Article, onInvalidated: () -> Unit): Completable =
    ArticleLoader.load(service, article.key)
        .doOnSuccess {
            article.commentsCount = it.commentsCount
            article.likeVotes = it.likeVotes
            article.hateVotes = it.hateVotes
            onInvalidated()
        }
        .ignoreElement()

package app.article

import app.links.Article
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** The pager's article list each time the view model posts it (ArticleInit, then ArticleLoaded per page). */
val ArticlePagerViewModel.articleUpdates: Flow<List<Article>>
    get() = viewState.mapNotNull {
        when (it) {
            is ArticleEvent.ArticleInit -> it.articles
            is ArticleEvent.ArticleLoaded -> it.articles
            else -> null
        }
    }

/*
 * Callbacks that an article results list sends to its host. The implementer receives each event
 * and decides what happens, since the interface holds no state and no default behaviour.
 */
package listeners

import android.view.View
import article.ArticleSection
import app.links.Article
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import items.ItemAction
import items.SearchResultType.SearchType
import java.util.Date

/**
 * What the article search results report back: taps on articles, sections and tabs, menus,
 * sharing and paging.
 */
interface ArticleListener {
    fun onLoadMore()
    fun openArticle(article: Article)
    /**
     * The article may be null here, unlike in openArticle, so implementers must handle a missing
     * article.
     */
    fun openArticleOptions(article: Article?)
    fun onArticleFooter(article: Article?, itemAction: ItemAction?)
    fun resetArticles()
    fun onSettingChanged(state: Boolean)
    fun shareArticleWithText(article: Article?, text: String?)
    fun onArticleClick(article: Article)
    fun onSectionClicked(feedSection: HomeFeedSection)
    fun onArticleSaved(article: Article)
    fun showArticleMenu(article: Article, anchor: View?)
    fun showItemMenu(item: ArticleSection?, anchor: View)
    fun onSearchTypeSelected(searchType: SearchType?, anchor: View)
    /**
     * Only searchType and anchor are non-null; date and id may both be absent.
     */
    fun onSearchTabSelected(searchType: SearchType, anchor: View, date: String?, id: Date?)
    fun onViewRecycled()
    fun onNewspaperInfoLoaded(info: NewspaperInfo)
}

package callbacks

import android.view.View
import app.links.Article
import article.ArticleSection
import items.ItemAction
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import items.SearchResultType.SearchType
import java.util.Date

/**
 * What the My Library sections report back: taps on articles, sections and newspapers, menus,
 * sharing and closing the open page.
 */
interface ArticleListener {
    fun onSectionAction(type: SearchType, view: View, key: String?, date: Date?)
    fun onSectionBound(type: SearchType?, view: View)
    fun onArticleAction(article: Article?, action: ItemAction?)
    fun onArticleClick(article: Article, view: View?)
    fun onArticleMenu(article: Article)
    fun onArticleDismissed(article: Article?)
    fun openArticle(article: Article)
    fun onArticleShare(article: Article?, articleUrl: String?)
    fun onContextMenu(section: ArticleSection?, anchor: View)
    fun showArticle(article: Article)
    fun onSectionSelected(section: HomeFeedSection)
    fun dismissCurrentPage()
    fun openNewspaper(newspaperInfo: NewspaperInfo)
}

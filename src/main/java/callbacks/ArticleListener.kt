package callbacks

import android.view.View
import app.links.Article
import article.ArticleSection
import items.ItemAction
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import items.SearchResultType.SearchType
import java.util.Date
import listeners.ClickListener

/**
 * What the My Library sections report back: taps on articles, sections and newspapers, menus,
 * sharing and closing the open page. As a feed's ClickListener, row taps go to the matching ones.
 */
interface ArticleListener : ClickListener {
    fun onSectionAction(type: SearchType, view: View, key: String?, date: Date?)
    fun onSectionBound(type: SearchType?, view: View)
    fun onArticleAction(article: Article?, action: ItemAction?)
    override fun onArticleClick(article: Article, view: View?)
    fun onArticleMenu(article: Article)
    fun onArticleDismissed(article: Article?)
    fun openArticle(article: Article)
    fun onArticleShare(article: Article?, articleUrl: String?)
    fun onContextMenu(section: ArticleSection?, anchor: View)
    fun showArticle(article: Article)
    fun onSectionSelected(section: HomeFeedSection)
    fun dismissCurrentPage()
    fun openNewspaper(newspaperInfo: NewspaperInfo)

    override fun onItemClick(article: Article) = openArticle(article)

    override fun onNewspaperClick(info: NewspaperInfo) = openNewspaper(info)

    override fun onSectionClick(section: HomeFeedSection) = onSectionSelected(section)

    override fun onSubmitClicked(moreInterests: Boolean) = Unit
}

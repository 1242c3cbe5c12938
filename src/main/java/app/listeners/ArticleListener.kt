package app.listeners

import android.view.View
import app.feed.model.ArticleAction
import app.feed.model.SectionItem
import app.links.Article
import items.SearchResultType.SearchType
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import java.util.Date
import listeners.ClickListener

/**
 * What the home feed's items report back: taps on articles, newspapers and sections, menus, the
 * edit mode and scrolling. As a feed's ClickListener, row taps go to the matching ones.
 */
interface ArticleListener : ClickListener {
    fun onSectionAction(type: SearchType?, view: View)
    fun onNewspaperClick(type: SearchType, cardView: View, titleCid: String?, date: Date?)
    override fun onArticleClick(article: Article, view: View?)
    fun onNewspaperSelected(newspaperInfo: NewspaperInfo)
    fun onEditModeChanged(enabled: Boolean)
    fun onArticleLongClick(article: Article)
    fun onArticleShare(article: Article)
    fun onArticleAction(article: Article?, action: ArticleAction?)
    fun onArticleOpen(article: Article)
    fun onOpenCatalog()
    override fun onSectionClick(section: HomeFeedSection)
    fun onArticleSelected(article: Article?)
    fun onShowMore()
    fun onScrollToTop()
    fun onArticleTagClick(article: Article?, tag: String?)
    fun onMenuClick(item: SectionItem?, anchor: View)

    override fun onItemClick(article: Article) = onArticleOpen(article)

    override fun onNewspaperClick(info: NewspaperInfo) = onNewspaperSelected(info)

    override fun onSubmitClicked(moreInterests: Boolean) = Unit
}

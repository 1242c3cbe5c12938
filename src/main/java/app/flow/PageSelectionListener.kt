/*
 * Handles a page chosen in the picker. It records the page number on the library item, scrolls the
 * reader list so that page's row sits at offset 0, then refreshes the preview and toolbar from the
 * article at that row.
 */
package app.flow

import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.PageItem
import app.issue.LibraryItem
import app.links.ArticleItem
import app.pages.PagePicker

class PageSelectionListener(
    private val readerState: LibraryItem,
    private val readerView: ArticleFlowTextViewFragment
) : PagePicker.OnPageSelectedListener {

    override fun onPageSelected(page: ArticleItem) {
        readerState.pageCount = page.pageNumber

        // Only rows whose item is a PageItem are matched, and the first with an equal page number
        // wins; its index drives both the scroll and the article lookup.
        val goToPosition = readerView.adapter.data
            .map { it.item }
            .indexOfFirst { it is PageItem && it.pageNumber == page.pageNumber }

        // jump to page
        (readerView.recyclerView?.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(goToPosition, 0)

        //Update view with the current article
        readerView.getArticleAt(goToPosition)?.let { article ->
            readerView.updatePagePreview(0, article)
            readerView.updateToolbarTitle(article)
        }
    }
}

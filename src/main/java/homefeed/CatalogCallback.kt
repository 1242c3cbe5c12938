/*
 * Relays home feed taps one to one: each of the five callbacks calls the same method on the
 * wrapped listener with its arguments unchanged. When that listener is null, each callback returns
 * without any effect.
 */
package homefeed

import app.links.Article
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import android.view.View
import listeners.ClickListener

/** The home feed's row taps, handed on to the screen's listener (none: taps are ignored). */
class CatalogCallback(private val listener: ClickListener?) : ClickListener {
    /**
     * The tapped view may be null; it is passed on as is, and the listener decides what to do
     * without it.
     */
    override fun onArticleClick(article: Article, view: View?) {
        listener?.onArticleClick(article, view)
    }

    override fun onItemClick(article: Article) {
        listener?.onItemClick(article)
    }

    override fun onNewspaperClick(info: NewspaperInfo) {
        listener?.onNewspaperClick(info)
    }

    override fun onSectionClick(section: HomeFeedSection) {
        listener?.onSectionClick(section)
    }

    override fun onSubmitClicked(moreInterests: Boolean) {
        listener?.onSubmitClicked(moreInterests)
    }
}

package app.pagesets

import com.evsanor.pressreader.android.view.CreatePageSetContextView

/**
 * Ends the making of a page set on the context bar: the picked pages are dropped, the draft
 * can no longer be saved and the label asks for pages again.
 */
class PageSetAction(private val view: CreatePageSetContextView) : Runnable {
    override fun run() {
        view.updateSelection(emptySet<Any>())
        view.pageSetView.setSelectedPages(null)
        view.pageSetView.setEnabled(false)
        view.label.setText(com.evsanor.laopinion.android.R.string.select_page)
    }
}

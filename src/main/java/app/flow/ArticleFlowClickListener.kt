/*
 * Handles clicks on the article flow screen, with the behaviour picked by a mode fixed at
 * construction. Mode 0 anchors the owner's presenter to the clicked view and shows it above that
 * view. Any other mode opens the article at the first visible list position through the owner's
 * router fragment.
 */
package app.flow

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsanor.pressreader.android.flow.base.FlowRouterFragment

class ArticleFlowClickListener(val owner: ArticleFlowTextViewFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                with(owner) {
                    val coords = IntArray(2)
                    view.getLocationOnScreen(coords)
                    val tooltip = presenter

                    with(tooltip) {
                        anchorTo(view)

                        with(options) {
                            isDynamicColor = false
                            isRtl = false
                            isOverTop = true
                            isAutoDismiss = true
                        }
                        show()
                    }
                }
            }
            else -> {
                with(owner) {
                    val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // getArticleAt returns null for -1, which is what findFirstVisibleItemPosition
                    // gives when nothing is visible, and for positions past the items, so such a
                    // click does nothing.
                    val article = getArticleAt(position) ?: return

                    // If the router is not a FlowRouterFragment, the cast yields null and no
                    // article opens.
                    val fragment = (routerFragment as? FlowRouterFragment)
                    fragment?.let {
                        it.openArticle(article, false, false)
                    }
                }
            }
        }
    }
}

@file:JvmName("PageSelectionListenerKt")

package app.flow

import adapter.ArticleAdapter
import androidx.recyclerview.widget.RecyclerView
import app.issue.LibraryItem
import entries.Entry

/** The rows of the flow's list when its adapter is the text flow's ArticleAdapter; else none. */
internal val RecyclerView.Adapter<*>.data: List<Entry>
    get() = (this as? ArticleAdapter)?.items ?: emptyList()

/** The page the reader is on; setting it also saves it (see LibraryItem.setPageCount). */
internal var LibraryItem.pageCount: Int
    get() = currentPage
    set(value) = setPageCount(value)

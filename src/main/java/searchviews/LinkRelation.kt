package searchviews

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.publications.view.SearchResultsBooksView

/** Book cells take one column of the books grid; the loading cell (view type 1) takes the whole row. */
class LinkRelation(private val view: SearchResultsBooksView, private val columnCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = view.findViewById<RecyclerView>(R.id.search_results_publications_items_view)?.adapter
        return if (adapter != null && adapter.getItemViewType(position) == 1) columnCount else 1
    }
}

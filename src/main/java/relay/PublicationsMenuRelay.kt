package relay

import app.catalog.Category
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import app.hub.MenuCategoryAdapter
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView

/** Passes a choice in the filter popup's category list on to the popup's listener at click time. */
class PublicationsMenuRelay(private val filterView: PublicationsFilterView) : MenuCategoryAdapter.MenuCategoryClickListener {
    override fun onCategoryClick(category: Category, newspaperFilter: NewspaperFilter) {
        filterView.listener?.onCategoryClick(category, newspaperFilter)
    }
}

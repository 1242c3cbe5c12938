package app.publications.ui

import app.catalog.Category
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import app.hub.CustomCategoryAdapter
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView

/** Passes a choice in the filter popup's custom category list on to the popup's listener at click time. */
class PublicationsCategoryRelay(private val filterView: PublicationsFilterView) : CustomCategoryAdapter.CustomCategoryClickListener {
    override fun onCategoryClick(category: Category, newspaperFilter: NewspaperFilter) {
        filterView.listener?.onCategoryClick(category, newspaperFilter)
    }
}

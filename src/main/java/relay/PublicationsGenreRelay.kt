package relay

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory
import app.hub.BookCategoryAdapter
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView

/** Passes a choice in the filter popup's genre list on to the popup's listener at click time. */
class PublicationsGenreRelay(private val filterView: PublicationsFilterView) : BookCategoryAdapter.BookCategoryClickListener {
    override fun onBookCategoryClick(bookCategory: BookCategory, newspaperFilter: NewspaperFilter) {
        filterView.listener?.onBookCategoryClick(bookCategory, newspaperFilter)
    }
}

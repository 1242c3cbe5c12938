package relay

import app.catalog.Language
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import app.hub.LanguageAdapter
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView

/** Passes a choice in the filter popup's language list on to the popup's listener at click time. */
class PublicationsLanguageRelay(private val filterView: PublicationsFilterView) : LanguageAdapter.LanguageClickListener {
    override fun onLanguageClick(language: Language, newspaperFilter: NewspaperFilter) {
        filterView.listener?.onLanguageClick(language, newspaperFilter)
    }
}

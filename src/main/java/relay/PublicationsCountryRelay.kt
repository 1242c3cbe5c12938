package relay

import app.catalog.Country
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import app.hub.CountryAdapter
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView

/** Passes a choice in the filter popup's country list on to the popup's listener at click time. */
class PublicationsCountryRelay(private val filterView: PublicationsFilterView) : CountryAdapter.CountryClickListener {
    override fun onCountryClick(country: Country, newspaperFilter: NewspaperFilter) {
        filterView.listener?.onCountryClick(country, newspaperFilter)
    }
}

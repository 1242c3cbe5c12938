package app.publications.ui

import com.evsanor.pressreader.android.publications.model.Region
import app.hub.RegionAdapter
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView

/** Passes a choice in the filter popup's region list on to the popup's listener at click time. */
class PublicationsRegionRelay(private val filterView: PublicationsFilterView) : RegionAdapter.RegionClickListener {
    override fun onRegionClick(region: Region) {
        filterView.listener?.onRegionClick(region)
    }
}

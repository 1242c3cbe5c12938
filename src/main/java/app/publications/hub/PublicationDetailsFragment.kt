package app.publications.hub

import android.view.View
import android.widget.TextView
import com.evsanor.laopinion.android.R
import app.catalog.Publication
import app.publications.PublicationViewModel
import base.BaseFragment

/**
 * A publication's details page, driven by the publication page's view model (favourite toggle,
 * back through its router). The publication's title is shown in the page header and the toolbar.
 */
class PublicationDetailsFragment : BaseFragment() {

    lateinit var viewModel: PublicationViewModel

    /** The page header and the toolbar, each holding a toolbar_title text. */
    var headerView: View? = null
    var toolbarContainer: View? = null

    /** Shows the publication's title in the toolbar when inToolbar, else in the page header. */
    fun updatePublication(publication: Publication, inToolbar: Boolean) {
        val parent = (if (inToolbar) toolbarContainer else headerView) ?: return
        parent.findViewById<TextView>(R.id.toolbar_title)?.text = publication.title
    }

    companion object
}

package app.publications.hub

import app.callbacks2.ReaderActivity
import app.publications.PublicationViewModel
import base.BaseFragment
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import reader.open.IssueOpenController
import reader.open.NewspaperOpenHelper

/** A publication's page; it opens the publication's issues in the reader. */
class PublicationFragment : BaseFragment() {

    lateinit var viewModel: PublicationViewModel

    /** Opens the issue in the reader, from the library when inLibrary. */
    fun openNewspaper(newspaperInfo: NewspaperInfo, inLibrary: Boolean, checkAccess: Boolean, showProgress: Boolean) {
        val activity = activity as? ReaderActivity ?: return
        val options = IssueOpenController.OpenOptions(newspaperInfo).apply {
            openInLibrary = inLibrary
            this.checkAccess = checkAccess
            this.showProgress = showProgress
        }
        NewspaperOpenHelper.loadAndOpen(activity, options, null)
    }
}

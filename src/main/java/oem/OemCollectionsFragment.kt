package oem

import android.view.View
import base.BaseFragment
import io.reactivex.disposables.CompositeDisposable

/** The collections screen: a header (oem_collections_title) titled after the loaded publication. */
class OemCollectionsFragment : BaseFragment() {
    var headerView: View? = null

    /** The fragment's disposables, which hold the title loads. */
    fun getSubscription(): CompositeDisposable = subscription
}

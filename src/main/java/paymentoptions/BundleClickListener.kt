package paymentoptions

import android.view.View
import app.di.AppComponent3
import app.payment.BundlesPaymentOptionsFragment
import bundlelist.BundlesAdapterConfig
import hubmodel.HubRow

/**
 * Clicks of the bundles list: a store product's row starts its purchase, and "learn more" under the
 * terms opens the user's subscriptions.
 */
class BundleClickListener(private val fragment: BundlesPaymentOptionsFragment) :
    View.OnClickListener, BundlesAdapterConfig.ItemClickListener {

    override fun onItemClick(item: Any?) {
        if (item is HubRow.IapBundle) {
            fragment.viewModel.purchase(fragment.requireActivity(), item.product)
        }
    }

    override fun onClick(view: View) {
        AppComponent3.getInstance().getNavigation().openSubscriptions(view.context)
    }
}

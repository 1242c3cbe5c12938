package paymentoptions

import android.view.View
import app.bundles.BundleHost
import app.di.AppComponent3
import app.payment.BundlesPaymentOptionsFragment
import bundlelist.BundlesAdapterConfig
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import hubmodel.HubRow

/**
 * Clicks of the bundles list: a store product's row starts its purchase, a bundle picked in a row
 * starts the purchase of the bundle's store product, and "learn more" under the terms opens the
 * user's subscriptions.
 */
class BundleClickListener(private val fragment: BundlesPaymentOptionsFragment) :
    View.OnClickListener, BundlesAdapterConfig.ItemClickListener, BundleHost.BundleListener {

    override fun onBundleSelected(bundle: Bundle) {
        fragment.viewModel.purchase(fragment.requireActivity(), bundle.storeProduct(bundle.price))
    }

    override fun onItemClick(item: Any?) {
        if (item is HubRow.IapBundle) {
            fragment.viewModel.purchase(fragment.requireActivity(), item.product)
        }
    }

    override fun onClick(view: View) {
        AppComponent3.getInstance().getNavigation().openSubscriptions(view.context)
    }
}

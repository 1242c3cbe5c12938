package products

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import payment.PaymentSettings

/** A service's products: a progress bar until the payment settings arrive, then the product list. */
class ServiceProductsFragment : BaseFragment() {
    lateinit var progressBar: ProgressBar
    lateinit var productList: RecyclerView
    var settings: PaymentSettings? = null

    fun bindSettings(settings: PaymentSettings) {
        this.settings = settings
    }
}

package hub

import app.core.ErrorResult
import app.core.Result
import com.evsanor.pressreader.android.iap.IapProduct
import offers.OfferItem

/**
 * Merges the store offers with the last purchase outcome: after a failed purchase every offer is
 * marked failed; offers the user already owns are left out.
 */
object PaymentOptionsMerger : (List<IapProduct>?, Result?) -> List<OfferItem> {
    override fun invoke(options: List<IapProduct>?, status: Result?): List<OfferItem> {
        val failed = status is ErrorResult<*>
        return options.orEmpty().filter { !it.isPurchased }.map { OfferItem(it, failed) }
    }
}

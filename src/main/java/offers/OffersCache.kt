/*
 * Formatted prices are cached per product id, so rebinding rows reuses the same text; clear
 * empties the cache.
 */
package offers

import com.evsanor.pressreader.android.iap.IapProduct
import java.text.NumberFormat
import java.util.Currency

/** The offers' price texts, formatted once per product while the payment options screen is shown. */
object OffersCache {
    private val prices = HashMap<String, String>()

    fun priceText(product: IapProduct): String {
        // The cache key is mobilePurchaseId, or productId if that is null. A product with neither
        // is formatted on every call and never cached.
        val key = product.mobilePurchaseId ?: product.productId ?: return formatPrice(product)
        return prices.getOrPut(key) { formatPrice(product) }
    }

    fun clear() {
        prices.clear()
    }

    private fun formatPrice(product: IapProduct): String {
        val format = NumberFormat.getCurrencyInstance()
        val currency = product.currency
        if (!currency.isNullOrEmpty()) {
            try {
                format.currency = Currency.getInstance(currency)
            } catch (e: IllegalArgumentException) {
                return "${product.price} $currency"
            }
        }
        return format.format(product.price)
    }
}

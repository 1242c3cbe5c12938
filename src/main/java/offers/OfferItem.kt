package offers

import com.evsanor.pressreader.android.iap.IapProduct

/** One store offer on the payment options screen, with whether its purchase is going on or failed. */
data class OfferItem(val product: IapProduct, val purchaseFailed: Boolean)
